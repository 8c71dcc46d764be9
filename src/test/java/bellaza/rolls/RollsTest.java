/*
 * Drives the roll plugin on the stub server with four players online: alice, bob 10 blocks off and
 * dave 31 off in world, and carol in nether. Each test deletes the config, enables a fresh
 * RollsMain, calls the roll executor directly and checks what each Player received. Config edits
 * are text replacements that the tests expect to apply without re-enabling.
 */
package bellaza.rolls;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import bellaza.rolls.cmds.Command_ROLL;

class RollsTest {
	final Path config = Path.of("plugins/Rolls/config.yml");
	final Player alice = player("alice", "world", 0), bob = player("bob", "world", 10), carol = player("carol", "nether", 0),
			dave = player("dave", "world", 31);
	RollsMain plugin;

	static Player player(String name, String world, double x) {
		return new Player(name, world, new Location(x, 64, 0));
	}

	@BeforeEach
	void enableOnNewServer() throws Exception {
		// This makes enabling write the default config afresh instead of keeping an earlier test's
		// edits.
		Files.deleteIfExists(config);
		Bukkit.getOnlinePlayers().clear();
		Bukkit.getOnlinePlayers().addAll(List.of(alice, bob, carol, dave));
		enable();
	}

	void enable() {
		plugin = new RollsMain();
		plugin.onEnable();
	}

	void edit(String from, String to) throws Exception {
		Files.writeString(config, Files.readString(config).replace(from, to));
	}

	void roll(CommandSender sender, String... args) {
		var command = plugin.getCommand("roll");
		command.getExecutor().onCommand(sender, command, "roll", args);
	}

	static void assertRoll(String message, int total) {
		// For example "§6alice (alice) rolled §e42/100" leaves 42; a message of any other shape
		// leaves text that parseInt rejects, failing the test.
		int result = Integer.parseInt(message.replaceAll("§6alice \\(alice\\) rolled §e(\\d+)/" + total, "$1"));
		assertTrue(result >= 1 && result <= total, message);
	}

	@Test
	void enablingWritesResourcesKeepsEditsAndSetsExecutor() throws Exception {
		edit("default-roll: 100", "default-roll: 6");
		// Re-enabling must not overwrite the edited file.
		enable();
		assertTrue(Files.readString(config).contains("default-roll: 6"));
		assertInstanceOf(Command_ROLL.class, plugin.getCommand("roll").getExecutor());
	}

	@Test
	void rollSendsFilledTemplateToEveryPlayer() {
		roll(alice);
		assertRoll(alice.received.get(0), 100);
		Bukkit.getOnlinePlayers().forEach(player -> assertEquals(alice.received, player.received));
	}

	@Test
	void rollWithNumberAndItsRefusals() throws Exception {
		roll(alice, "1");
		assertRoll(bob.received.get(0), 1);
		for (String args : List.of("abc", "1.5", "0", "1001", "1 2")) {
			roll(alice, args.split(" "));
		}
		edit("allow-other-roll-values: true", "allow-other-roll-values: false");
		roll(alice, "20");
		String usage = "§cUsage: /roll [number]";
		// After the roll of 1 at index 0 come the answers to abc, 1.5, 0, 1001, the two arguments
		// of "1 2", and 20 once other values are disallowed.
		assertEquals(List.of(usage, usage, "§cToo low: at least 1.", "§cToo high: at most 1000.", usage, usage),
				alice.received.subList(1, 7));
		// Refusals go only to the sender.
		assertEquals(1, bob.received.size());
	}

	@Test
	void consoleIsToldToRunAsPlayer() {
		StringBuilder received = new StringBuilder();
		// The method reference is a sender that is not a Player.
		roll(received::append);
		assertEquals("§cOnly a player can roll.", received.toString());
	}

	@Test
	void chatRangeReachesOnlyNearbyPlayersOfTheSameWorld() throws Exception {
		edit("# chat-range", "chat-range");
		roll(alice);
		// Sizes are in join order alice, bob, carol, dave; carol is in another world and dave is
		// 31 blocks away.
		assertEquals(List.of(1, 1, 0, 0), Bukkit.getOnlinePlayers().stream().map(player -> player.received.size()).toList());
	}

	@Test
	void placeholdersAreSetOnlyWhenPlaceholderApiIsLoaded() throws Exception {
		edit("{player$displayName}", "%player_name%");
		roll(alice);
		// Alice's first roll, made before registration, keeps %player_name% literal; after
		// re-enabling it is filled in.
		Bukkit.getPluginManager().put("PlaceholderAPI", new PlaceholderAPI());
		enable();
		roll(alice);
		assertTrue(alice.received.get(0).startsWith("§6%player_name% (alice)"));
		assertRoll(alice.received.get(1), 100);
	}
}
