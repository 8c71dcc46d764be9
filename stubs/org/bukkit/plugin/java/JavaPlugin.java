// Stand-in for the Minecraft server's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private final Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
	private final Map<String, Command> commands = new HashMap<>();

	public void onEnable() {
	}

	public File getDataFolder() {
		return new File("plugins", (String) description.get("name"));
	}

	public void saveResource(String resourcePath, boolean replace) {
		File file = new File(getDataFolder(), resourcePath);
		try {
			if (replace || !file.exists()) {
				getDataFolder().mkdirs();
				Files.write(file.toPath(), getClass().getResourceAsStream("/" + resourcePath).readAllBytes());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	public YamlConfiguration getConfig() {
		// Rereads the file on every call, whereas Bukkit caches the config until reloadConfig, so
		// edits on disk show at once here.
		return YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
	}

	public Command getCommand(String name) {
		boolean declared = ((Map<?, ?>) description.get("commands")).containsKey(name);
		return declared ? commands.computeIfAbsent(name, key -> new Command()) : null;
	}
}
