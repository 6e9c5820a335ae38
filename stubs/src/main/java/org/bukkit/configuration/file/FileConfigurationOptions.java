// Stand-in for the Bukkit 1.12 API: the options of a configuration.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	boolean copyDefaults;
	
	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
