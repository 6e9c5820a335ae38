// Stand-in for the Bukkit 1.12 API: settings kept in a YAML file, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	Map<String, Object> values = new LinkedHashMap<>();
	Map<String, Object> defaults = new LinkedHashMap<>();
	FileConfigurationOptions options = new FileConfigurationOptions();
	
	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}
	
	public FileConfigurationOptions options() {
		return options;
	}
	
	//a value the file lacks falls back to its default
	Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}
	
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
	
	public int getInt(String path) {
		// Missing or non-number values throw; Bukkit returns the default, else 0.
		return ((Number)get(path)).intValue();
	}
	
	public String getString(String path) {
		return Objects.toString(get(path), null);
	}
	
	public void load(File file) throws IOException {
		try(Reader reader = new FileReader(file)) {
			Map<String, Object> map = new Yaml().load(reader);
			if(map != null) {
				values.putAll(map);
			}
		}
	}
	
	//with copyDefaults, the defaults the file lacks are written too
	public void save(File file) throws IOException {
		Map<String, Object> map = new LinkedHashMap<>();
		if(options.copyDefaults) {
			map.putAll(defaults);
		}
		map.putAll(values);
		file.getParentFile().mkdirs();
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer writer = new FileWriter(file)) {
			new Yaml(dumper).dump(map, writer);
		}
	}
}
