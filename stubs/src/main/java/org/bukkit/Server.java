// Stand-in for the Minecraft server: loads a plug-in as a server does, then reads standard
// input as one player's chat and prints what the player is told and where the player moves.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public static final Map<String, PluginCommand> COMMANDS = new HashMap<>();
	public static final Player PLAYER = new Player() {
		private Location location = new Location(Bukkit.getWorld("world"), 0, 64, 0, 0, 0);

		public void sendMessage(String message) { Bukkit.getConsoleSender().sendMessage("[Player] " + message); }
		// Every permission is granted here, whereas a real player's permissions come from the
		// server.
		public boolean hasPermission(String permission) { return true; }
		public Location getLocation() { return location; }

		// Always succeeds and prints the new position, which Bukkit's teleport does not print.
		public boolean teleport(Location to) {
			location = to;
			System.out.println("[Player] now at " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ());
			return true;
		}
	};

	/** Takes the plug-in jar's path. */
	public static void main(String[] args) throws Exception {
		enable(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			chat(line);
		}
	}

	/** Reads plugin.yml, registers its commands, creates its main class and enables it. */
	public static void enable(ClassLoader plugin) throws Exception {
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(
				new InputStreamReader(plugin.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
		for (String name : yml.getConfigurationSection("commands").getKeys(false)) {
			COMMANDS.put(name.toLowerCase(), new PluginCommand(name));
		}
		((JavaPlugin) plugin.loadClass(yml.getString("main")).getDeclaredConstructor().newInstance()).onEnable();
	}

	public static void chat(String line) {
		if (!line.startsWith("/")) {
			System.out.println("<Player> " + line);
			return;
		}
		System.out.println("Player issued server command: " + line);
		String[] words = line.substring(1).trim().split(" +");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		PluginCommand command = COMMANDS.get(words[0].toLowerCase());
		try {
			// Unlike a real server, /tp is the only built-in command and takes just three plain
			// numbers.
			if (words[0].equals("tp")) {
				PLAYER.teleport(new Location(PLAYER.getLocation().getWorld(), Double.parseDouble(args[0]),
						Double.parseDouble(args[1]), Double.parseDouble(args[2]), 0, 0));
			} else if (command != null) {
				command.execute(PLAYER, words[0], args);
			} else {
				PLAYER.sendMessage("Unknown command. Type \"/help\" for help.");
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			PLAYER.sendMessage("§cAn internal error occurred while attempting to perform this command");
		}
	}
}
