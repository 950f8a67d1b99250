// Stand-in for the Bukkit API: the server's console and its one world, "world".
package org.bukkit;

import org.bukkit.command.CommandSender;

public class Bukkit {
	private static final World WORLD = () -> "world";
	private static final CommandSender CONSOLE = new CommandSender() {
		public void sendMessage(String message) { System.out.println(message.replaceAll("§.", "")); }
		public boolean hasPermission(String permission) { return true; }
	};

	public static CommandSender getConsoleSender() { return CONSOLE; }

	public static World getWorld(String name) { return WORLD.getName().equals(name) ? WORLD : null; }
}
