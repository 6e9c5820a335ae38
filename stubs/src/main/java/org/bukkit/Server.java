// Stand-in for the Bukkit 1.12 API: a server that loads the plug-in on its class path through plugin.yml.
package org.bukkit;

import java.io.File;
import java.util.Map;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	File folder;
	PluginManager pluginManager = new PluginManager();
	
	public Server(File folder) {
		this.folder = folder;
	}
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	
	//creates the main class of plugin.yml with its data folder plugins/<name> and enables it
	public void loadPlugin() throws Exception {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin)Class.forName((String)description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
	}
}
