// Stand-in for the Minecraft server's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.HashMap;

/**
 * Paths are whole map keys, whereas Bukkit resolves dotted paths into nested sections.
 */
public class FileConfiguration extends HashMap<String, Object> {
	public String getString(String path) {
		return get(path) == null ? null : get(path).toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
}
