// Stand-in for the Bukkit 1.12 API: a plug-in with its data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	Server server;
	File configFile;
	FileConfiguration config;
	
	//the server's part of loading the plug-in
	public final void init(Server server, File dataFolder) {
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
	}
	
	public void onEnable() {
	}
	
	public void onDisable() {
	}
	
	public Server getServer() {
		return server;
	}
	
	/**
	 * Bukkit also reads defaults from the jar's config.yml; this stub does not.
	 */
	public FileConfiguration getConfig() {
		if(config == null) {
			config = new FileConfiguration();
			try {
				if(configFile.exists()) {
					config.load(configFile);
				}
			} catch(IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
	
	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
