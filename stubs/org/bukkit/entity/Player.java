// Stand-in for the Minecraft server's Player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	public final List<String> received = new ArrayList<>();
	private final String name;
	private final String world;
	private final Location location;

	public Player(String name, String world, Location location) {
		this.name = name;
		this.world = world;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	/**
	 * Returns the world's name, where Bukkit's Player.getWorld returns a World.
	 */
	public String getWorld() {
		return world;
	}

	public Location getLocation() {
		return location;
	}

	@Override
	public void sendMessage(String message) {
		received.add(message);
		System.out.println(name + ": " + message);
	}
}
