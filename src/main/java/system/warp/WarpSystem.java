/*
 * Plugin entry point: on enable it prints a console banner, makes sure Language.yml exists, and
 * registers a fresh WarpCommand as executor for each warp command. Because WarpCommand keeps its
 * data in static fields, these instances all work on the same warps.
 */
package system.warp;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class WarpSystem extends JavaPlugin{
	/**
	 * Prefix put in front of every plugin message.
	 */
	public static String Warp = "§7§l[§4Warp§7] ";
	static File language = new File("plugins/WarpSystem", "Language.yml");
	/**
	 * Loaded when the class initializes, before onEnable runs; a missing file gives an empty
	 * configuration.
	 */
	static FileConfiguration config = YamlConfiguration.loadConfiguration(language);
	public static String sprache;
	public void onEnable() {

		Bukkit.getConsoleSender().sendMessage(Warp + "§aPlugin loaded");
		Bukkit.getConsoleSender().sendMessage(Warp + "§fYouTube: https://channel.example/warp-creator");
		Bukkit.getConsoleSender().sendMessage(Warp + "§7==============================================================");
		Bukkit.getConsoleSender().sendMessage(Warp + "§7");
		Bukkit.getConsoleSender().sendMessage(Warp + "                     §5Use ingame /warphelp");
		Bukkit.getConsoleSender().sendMessage(Warp + "§6");
		Bukkit.getConsoleSender().sendMessage(Warp + "§7==============================================================");
		// Runs before the executors are registered and creates the plugins/WarpSystem folder that
		// WarpCommand's Locations.yml needs.
		createLanguageFile();
		getCommand("createwarp").setExecutor(new WarpCommand());
		getCommand("warp").setExecutor(new WarpCommand());
		getCommand("warphelp").setExecutor(new WarpCommand());
		getCommand("warplist").setExecutor(new WarpCommand());
		getCommand("delwarp").setExecutor(new WarpCommand());
		getCommand("updateWarp").setExecutor(new WarpCommand());
	}
		public static Boolean save() {
			try {
				config.save(language);
			} catch (IOException e1) {
				e1.printStackTrace();
				return false;
			}
			return true;
		}
		public boolean createLanguageFile() {
			if (!language.exists()) {
				try {
					// Needed because createNewFile does not create missing parent folders.
					language.getParentFile().mkdirs();
					language.createNewFile();
					// Only a newly created file gets the default; an existing file keeps its
					// values.
					config.set("German", false);
					
					} catch (IOException e) {
					e.printStackTrace();
					}
			}
			// Runs even when the file already existed, rewriting it from the loaded configuration.
			return save();
		}
 
	
}
