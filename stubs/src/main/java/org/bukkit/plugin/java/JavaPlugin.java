// Stand-in for the Bukkit API: the main class of a plug-in.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
	public void onEnable() {}

	public PluginCommand getCommand(String name) { return Server.COMMANDS.get(name.toLowerCase()); }
}
