// Stand-in for the Minecraft server's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration configuration = new YamlConfiguration();
		try (FileReader reader = new FileReader(file)) {
			configuration.putAll(new Yaml().load(reader));
		} catch (IOException e) {
			// Bukkit logs a load failure and returns an empty configuration rather than throwing.
			throw new UncheckedIOException(e);
		}
		return configuration;
	}
}
