// Stand-in for the Minecraft server: loads the plugin and runs commands typed on standard input.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's Server interface, this is a console driver. It enables the plugin named in
 * plugin.yml and registers PlaceholderAPI when given any argument. It then reads "join name world
 * x y z" or "sender /label args" lines.
 */
public class Server {
	public static void main(String[] args) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		if (args.length > 0) {
			Bukkit.getPluginManager().put("PlaceholderAPI", new PlaceholderAPI());
		}
		Bukkit.getPluginManager().put((String) description.get("name"), plugin);
		plugin.onEnable();
		Map<String, CommandSender> senders = new HashMap<>();
		senders.put("console", message -> System.out.println("console: " + message));
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			String[] words = input.nextLine().split(" ");
			if (words[0].equals("join")) {
				Player player = new Player(words[1], words[2],
						new Location(Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])));
				Bukkit.getOnlinePlayers().add(player);
				senders.put(words[1], player);
			} else if (words.length > 1 && senders.containsKey(words[0])) {
				String label = words[1].substring(1);
				Command command = plugin.getCommand(label);
				if (command != null) {
					command.getExecutor().onCommand(senders.get(words[0]), command, label, Arrays.copyOfRange(words, 2, words.length));
				}
			}
		}
	}
}
