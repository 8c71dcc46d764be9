/*
 * Handles a dice-roll command for players. With no argument it rolls from 1 to the configured
 * default; with one integer argument it rolls from 1 to that value, after checking it against
 * configured lower and upper limits. The result fills the on-roll template, which may then pass
 * through PlaceholderAPI and is colour-translated. It is either broadcast to everyone or, when
 * chat-range is set, sent to the roller and to nearby players in the same world.
 */
package bellaza.rolls.cmds;

import java.util.Random;

import me.clip.placeholderapi.PlaceholderAPI;

import org.apache.commons.lang3.math.NumberUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import bellaza.rolls.RollsMain;

public class Command_ROLL implements CommandExecutor {
    /**
     * Supplies config, message texts, colorize and the papi flag, all read again on every command.
     */
    RollsMain plugin;

    public Command_ROLL(RollsMain plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label,
            String[] args) {
        // Non-player senders only get the run-as-player message; returning true stops Bukkit from
        // printing the usage text.
        if (!(sender instanceof Player)) {
            sender.sendMessage(
                plugin.colorize(plugin.getMessages().getString("run-as-player"))
            );
            return true;
        }
        Player player = (Player)sender;
        if (args.length == 0) {
            Random random = new Random();
            // nextInt(n)+1 gives 1..n inclusive, so default-roll must be positive; with 6, nextInt
            // yields 0..5 and the roll is 1..6.
            Integer randomInteger = random.nextInt(plugin.getConfig().getInt("default-roll")) + 1;
            String message = plugin.getConfig().getString("on-roll");
            message = message.replace("{player$user}", player.getName());
            message = message.replace("{player$displayName}", player.getDisplayName());
            message = message.replace("{roll$result}", randomInteger.toString());
            message = message.replace("{roll$total}", String.valueOf(plugin.getConfig().getInt("default-roll")));
            if (plugin.papi) {
                message = PlaceholderAPI.setPlaceholders(player, message);
            }
            // Translating after all substitutions also turns '&' codes inside names or
            // PlaceholderAPI output into colours.
            message = ChatColor.translateAlternateColorCodes('&', message);
            // Only the key's presence matters, so a chat-range of 0 still limits delivery to
            // players at the same spot.
            if (plugin.getConfig().get("chat-range") != null) {
                int range = plugin.getConfig().getInt("chat-range");
                for (Player receiver : Bukkit.getOnlinePlayers()) {
                    // The roller is skipped in the loop and messaged once afterwards, so they
                    // always see their own roll whatever the range.
                    if (!receiver.getUniqueId().equals(player.getUniqueId())) {
                        // Distance can only be measured within the same world
                        if (receiver.getWorld().equals(player.getWorld())
                                && player.getLocation().distance(receiver.getLocation()) <= range) {
                            receiver.sendMessage(message);
                        }
                    }
                }
                player.sendMessage(message);
            } else {
                // With no range the broadcast already reaches the roller, so no separate message
                // is sent.
                Bukkit.broadcastMessage(message);
            }
        } else if (args.length == 1) {
            // Custom maxima are rejected outright unless allow-other-roll-values is true.
            if (!plugin.getConfig().getBoolean("allow-other-roll-values")) {
                player.sendMessage(
                    plugin.colorize(plugin.getMessages().getString("invalid-args"))
                );
                return true;
            }
            Integer max;
            if (!NumberUtils.isNumber(args[0])) {
                player.sendMessage(
                    plugin.colorize(plugin.getMessages().getString("invalid-args"))
                );
                return true;
            } else {
                try {
                    // createInteger decodes like Integer.decode, so "0x10" gives 16 and "010"
                    // gives 8.
                    max = NumberUtils.createInteger(args[0]);
                } catch (NumberFormatException e) {
                    // Numeric but not an integer, e.g. "1.5"
                    player.sendMessage(
                        plugin.colorize(plugin.getMessages().getString("invalid-args"))
                    );
                    return true;
                }
                // Both limits are inclusive: with limits 2 and 100, input 1 is too low while 2 and
                // 100 are accepted; {x} shows the violated limit.
                if (max < plugin.getConfig().getInt("min-roll-value-input")) {
                    player.sendMessage(
                        plugin.colorize(plugin.getMessages().getString("too-low").replace("{x}", String.valueOf(plugin.getConfig().getInt("min-roll-value-input"))))
                    );
                    return true;
                } else if (max > plugin.getConfig().getInt("max-roll-value-input")) {
                    player.sendMessage(
                        plugin.colorize(plugin.getMessages().getString("too-high").replace("{x}", String.valueOf(plugin.getConfig().getInt("max-roll-value-input"))))
                    );
                    return true;
                }
            }
            Random random = new Random();
            // max has passed the limit checks here, so the roll is 1..max.
            Integer randomInteger = random.nextInt(max) + 1;
            String message = plugin.getConfig().getString("on-roll");
            message = message.replace("{player$user}", player.getName());
            message = message.replace("{player$displayName}", player.getDisplayName());
            message = message.replace("{roll$result}", randomInteger.toString());
            // The total shows the parsed value, not the typed text, e.g. 16 for "0x10".
            message = message.replace("{roll$total}", max.toString());
            if (plugin.papi) {
                message = PlaceholderAPI.setPlaceholders(player, message);
            }
            message = ChatColor.translateAlternateColorCodes('&', message);
            if (plugin.getConfig().get("chat-range") != null) {
                int range = plugin.getConfig().getInt("chat-range");
                for (Player receiver : Bukkit.getOnlinePlayers()) {
                    if (!receiver.getUniqueId().equals(player.getUniqueId())) {
                        // Distance can only be measured within the same world
                        if (receiver.getWorld().equals(player.getWorld())
                                && player.getLocation().distance(receiver.getLocation()) <= range) {
                            receiver.sendMessage(message);
                        }
                    }
                }
                player.sendMessage(message);
            } else {
                Bukkit.broadcastMessage(message);
            }
        } else {
            // Two or more arguments are treated as invalid.
            player.sendMessage(
                plugin.colorize(plugin.getMessages().getString("invalid-args"))
            );
            return true;
        }
        return true;
    }
}
