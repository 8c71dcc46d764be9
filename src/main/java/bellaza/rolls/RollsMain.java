/*
 * Bukkit plugin entry point: on enable it copies default config and messages files into the data
 * folder, loads the messages, records whether PlaceholderAPI is installed, and binds the roll
 * command to an executor that receives this plugin.
 */
package bellaza.rolls;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import bellaza.rolls.cmds.Command_ROLL;

public class RollsMain extends JavaPlugin {
	
	public boolean papi = false;
	public FileConfiguration messages;
	
	
	    public void onEnable() {
	        this.saveDefaultConfig();
	        // Passing false keeps an existing messages.yml, so edits survive restarts.
	        this.saveResource("messages.yml", false);
			File file_messages = new File(this.getDataFolder(), "messages.yml");
			this.messages = YamlConfiguration.loadConfiguration(file_messages);

			if(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
				System.out.println("PlaceholderAPI Found. Hooking into it.");
				papi = true;
			}

	        getCommand("roll").setExecutor(new Command_ROLL(this));
	    }
	    
	    public FileConfiguration getMessages() {
	    	return messages;
	    }
	    
		/**
		 * Turns '&' codes into Minecraft colour codes, so "&aHi" shows "Hi" in green.
		 */
		public String colorize(String input) {
			return ChatColor.translateAlternateColorCodes('&', input);
		}
}
