// Stand-in for the Bukkit API: dotted paths into a YAML file, handed on to org.bspfsystems:yamlconfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.Set;

/**
 * Concrete here, whereas Bukkit declares FileConfiguration abstract.
 */
public class FileConfiguration {
	private final org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml;

	FileConfiguration(org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml) { this.yaml = yaml; }

	public void set(String path, Object value) { yaml.set(path, value); }
	public boolean contains(String path) { return yaml.contains(path); }
	public boolean isSet(String path) { return yaml.isSet(path); }
	public String getString(String path) { return yaml.getString(path); }
	public double getDouble(String path) { return yaml.getDouble(path); }
	public Set<String> getKeys(boolean deep) { return yaml.getKeys(deep); }

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		yaml.save(file);
	}
}
