// Stand-in for the Minecraft server's Bukkit.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;

public class Bukkit {
	private static final PluginManager pluginManager = new PluginManager();
	private static final List<Player> onlinePlayers = new ArrayList<>();

	public static class PluginManager extends HashMap<String, Object> {
		public Object getPlugin(String name) {
			return get(name);
		}
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Hands out the live, mutable list, whereas Bukkit's online-player collection is unmodifiable.
	 */
	public static List<Player> getOnlinePlayers() {
		return onlinePlayers;
	}

	public static void broadcastMessage(String message) {
		onlinePlayers.forEach(player -> player.sendMessage(message));
	}
}
