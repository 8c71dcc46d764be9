// Stand-in for the Minecraft server's CommandSender.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
