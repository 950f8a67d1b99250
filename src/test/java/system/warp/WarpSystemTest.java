/*
 * Drives the warp plug-in end to end through the stub server. The whole class shares several
 * things, all set up once before any test: one enabled plug-in, one captured standard output, one
 * player and one Locations.yml. Each test types chat lines through type. It then checks the text
 * the player or console received and, where a warp is saved, the YAML file reread through warps.
 * State carries over between tests, so each test uses its own warp name and moves the player with
 * /tp before any step that depends on where they stand.
 */
package system.warp;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WarpSystemTest {
	/**
	 * Receives all standard output once enable redirects it; type resets it first, so each result
	 * holds only that batch's output.
	 */
	static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Output from enabling the plug-in, kept apart because later calls to type clear the buffer.
	 */
	static String banner;

	@BeforeAll
	static void enable() throws Exception {
		// Starting from an empty plugins folder is what
		// enablingOnAnEmptyFolderWritesTheLanguageFile relies on; reverse path order deletes
		// children before their folders.
		if (new File("plugins").exists()) {
			try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
				files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		// Redirected before enabling so the load banner is captured too.
		System.setOut(new PrintStream(out, true, UTF_8));
		// The test class loader must supply plugin.yml and the plug-in's main class.
		Server.enable(WarpSystemTest.class.getClassLoader());
		banner = out.toString(UTF_8);
	}

	static String type(String... lines) {
		out.reset();
		for (String line : lines) {
			// Server.chat runs each command synchronously, so all its output is in the buffer when
			// the loop ends.
			Server.chat(line);
		}
		return out.toString(UTF_8);
	}

	static FileConfiguration warps() {
		// Reread from disk on each call, so it shows only what the plug-in has saved.
		return YamlConfiguration.loadConfiguration(new File("plugins/WarpSystem/Locations.yml"));
	}

	@Test
	void enablingPrintsTheBannerAndRegistersTheSixCommands() {
		assertTrue(banner.contains("[Warp] Plugin loaded"), banner);
		for (String command : new String[] { "createwarp", "warp", "warphelp", "warplist", "delwarp", "updatewarp" }) {
			String answer = type("/" + command);
			// Unknown commands also answer as a [Player] line, hence both checks.
			assertTrue(answer.contains("[Player] ") && !answer.contains("Unknown command"), answer);
		}
	}

	@Test
	void enablingOnAnEmptyFolderWritesTheLanguageFile() throws Exception {
		assertEquals("German: false", Files.readString(Path.of("plugins/WarpSystem/Language.yml")).trim());
	}

	@Test
	void createwarpSavesWhereThePlayerStands() {
		// The /tp fixes the position the saved coordinates are compared against.
		assertTrue(type("/tp 3 65 7", "/createwarp created").contains("created the Warp created"));
		FileConfiguration warps = warps();
		assertEquals("world", warps.getString("created.world"));
		assertEquals(3, warps.getDouble("created.x"));
		assertEquals(65, warps.getDouble("created.y"));
		assertEquals(7, warps.getDouble("created.z"));
	}

	@Test
	void warpTeleportsToTheWarp() {
		type("/tp 1 2 3", "/createwarp target", "/tp 9 9 9", "/warp target");
		assertEquals(1, Server.PLAYER.getLocation().getX());
		assertEquals(2, Server.PLAYER.getLocation().getY());
		assertEquals(3, Server.PLAYER.getLocation().getZ());
	}

	@Test
	void warphelpListsTheCommands() {
		assertTrue(type("/warphelp").contains("/createwarp <name> - Create a Warp [warp.create]"));
		out.reset();
		// Runs the command for the console sender directly, checking it answers a non-player too.
		Server.COMMANDS.get("warphelp").execute(Bukkit.getConsoleSender(), "warphelp", new String[0]);
		assertTrue(out.toString(UTF_8).contains("/createwarp <name> - Create a Warp [warp.create]"));
	}

	@Test
	void warplistShowsNamesWithoutTheirCoordinates() {
		String list = type("/createwarp listed", "/warplist");
		// Requiring a line separator right after the name shows nothing follows it on that line.
		assertTrue(list.contains("[Player] listed" + System.lineSeparator()), list);
		// Text like listed.x would appear if coordinate keys were printed.
		assertFalse(list.contains("listed."), list);
	}

	@Test
	void delwarpRemovesTheWarp() {
		assertTrue(type("/createwarp deleted", "/delwarp deleted").contains("deleted the Warp deleted"));
		assertFalse(warps().contains("deleted"));
	}

	@Test
	void updatewarpMovesTheWarpToThePlayer() {
		assertTrue(type("/createwarp updated", "/tp 5 6 7", "/updatewarp updated").contains("The Warp updated has been updated"));
		assertEquals(5, warps().getDouble("updated.x"));
	}

	@Test
	void anExistingNameIsNotOverwritten() {
		// The second attempt stands at 2 2 2, so an x of 1 proves the first save survived.
		assertTrue(type("/tp 1 1 1", "/createwarp kept", "/tp 2 2 2", "/createwarp kept").contains("This Warp already exists"));
		assertEquals(1, warps().getDouble("kept.x"));
	}

	@Test
	void aMissingWarpIsReported() {
		assertTrue(type("/tp 4 4 4", "/warp missing").contains("This Warp doesnt exists"));
		// Still at x 4 proves the failed warp left the player in place.
		assertEquals(4, Server.PLAYER.getLocation().getX());
		assertTrue(type("/delwarp missing").contains("Theres so Warp with name missing"));
		assertTrue(type("/updatewarp missing").contains("Theres so Warp with name missing"));
	}

	@Test
	void aMissingNameGetsTheUsage() {
		for (String command : new String[] { "createwarp", "warp", "delwarp", "updatewarp" }) {
			assertTrue(type("/" + command).contains("Please use /" + command + " <name>"), command);
		}
	}
}
