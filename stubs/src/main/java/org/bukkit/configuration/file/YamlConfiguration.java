// Stand-in for the Bukkit API: loads a YAML file; a missing one loads empty.
package org.bukkit.configuration.file;

import java.io.File;

public class YamlConfiguration extends FileConfiguration {
	private YamlConfiguration(org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml) { super(yaml); }

	public static YamlConfiguration loadConfiguration(File file) {
		return new YamlConfiguration(file.exists() ? org.bspfsystems.yamlconfiguration.file.YamlConfiguration.loadConfiguration(file)
				: new org.bspfsystems.yamlconfiguration.file.YamlConfiguration());
	}
}
