/*
 * Handles every warp command in one executor by branching on the command name, and keeps all warps
 * in a static YAML configuration that every instance shares. Each warp is a top-level section
 * named after the warp, holding world, x, y, z, yaw and pitch keys. Create, update and delete
 * change the in-memory configuration and then call save() to write the whole file. Teleporting
 * reads those keys back into a Location, and the list shows only the top-level names.
 */
package system.warp;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class WarpCommand implements CommandExecutor{
    /**
     * Static, so the separate WarpCommand instances registered per command all read and write the
     * same warp data.
     */
    static File file = new File("plugins/WarpSystem", "Locations.yml");
    static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	@Override
	public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
		// createNewFile does not make parent folders, so this relies on plugins/WarpSystem already
		// existing; WarpSystem.createLanguageFile makes it during enable.
		if (!file.exists()) {
			try {
				file.createNewFile();
				} catch (IOException e) {
				e.printStackTrace();
				}
		}
		// Branches on the registered command name rather than the typed label, so aliases reach
		// the same branch.
		if(cmd.getName().equals("createwarp")) {
		if(p instanceof Player) {

		if(args.length == 1) {
			if(p.hasPermission("warp.create")) {
				// A name that already has a section is refused, so an existing warp is never
				// overwritten by createwarp.
				if(cfg.contains(args[0]) == false) {
			createNewWarp(args[0], ((Player) p).getLocation());
			p.sendMessage(WarpSystem.Warp + "§7You succefully created the Warp §e" + args[0]);
				} else if(cfg.contains(args[0]) == true) {
					p.sendMessage(WarpSystem.Warp + "§cThis Warp already exists");
				}
			}
		} else if(args.length <= 1) {
			p.sendMessage(WarpSystem.Warp + "§cPlease use /createwarp <name>");
		}
		}
		} else if(cmd.getName().equals("warp")) {
			if(p instanceof Player) {
		if(args.length == 1) {
			if(p.hasPermission("warp.warp")) {
			teleportToWarp(args[0] , (Player) p);
			}
		} else if(args.length <= 1) {
			p.sendMessage(WarpSystem.Warp + "§cPlease use /warp <name>");
		}
			}
		} else if(cmd.getName().equals("warphelp")) {
			// Sent to any sender with no permission check.
			p.sendMessage(WarpSystem.Warp + "--------------------§bHelp§7--------------------");
			p.sendMessage(WarpSystem.Warp + "§7/§bwarphelp §7- Show this list");
			p.sendMessage(WarpSystem.Warp + "§7/§bwarplist §7- Show all Warps [§awarp.list§7]");
			p.sendMessage(WarpSystem.Warp + "§7/§bcreatewarp <name> §7- Create a Warp [§awarp.create§7]");
			p.sendMessage(WarpSystem.Warp + "§7/§bwarp <name> §7- Teleport to a Warp [§awarp.warp§7]");
			p.sendMessage(WarpSystem.Warp + "§7/§bupdatewarp §7 - Update Locations [§awarp.update§7]");
			p.sendMessage(WarpSystem.Warp + "§7/§bdelwarp <name> §7- Delete a Warp [§awarp.delete§7]");
			p.sendMessage(WarpSystem.Warp + "--------------------§bHelp§7--------------------");
		} else if(cmd.getName().equals("delwarp")) {
			if(p.hasPermission("warp.delete")) {
				if(args.length == 1) {
				if(cfg.isSet(args[0])) {
				String path = args[0];
				deleteWarp(path, p);
				} else {
					p.sendMessage(WarpSystem.Warp + "§cTheres so Warp with name §e" + args[0]);
				}
				} else {
					p.sendMessage(WarpSystem.Warp + "§cPlease use /delwarp <name>");
				}
			}
		} else if(cmd.getName().equals("updatewarp") && p instanceof Player) {
			if(p.hasPermission("warp.update")) {
				if(args.length == 1) {
				if(cfg.isSet(args[0])) {
				String path = args[0];
				updateWarp(path, (Player) p);
				
				} else {
					p.sendMessage(WarpSystem.Warp + "§cTheres so Warp with name §e" + args[0]);
				}
				} else {
					p.sendMessage(WarpSystem.Warp + "§cPlease use /updatewarp <name>");
				}
			}
		} else if(cmd.getName().equals("warplist")) {
			if(p.hasPermission("warp.list")) {
			// The list is shown only when no arguments are given.
			if(args.length == 0) {
			showWarpList(p);
			}
			}
		}
		// This is reached on every path, so the method always returns true.
		return true;
	}

    /**
     * Writes the whole in-memory configuration to Locations.yml; prints the stack trace and
     * returns false if writing fails.
     */
    public static Boolean save() {
		try {
			cfg.save(file);
		} catch (IOException e1) {
			e1.printStackTrace();
			return false;
		}
		return true;
	}

	public static boolean createNewWarp(String path, Location loc) {
		// A warp "spawn" at 10.5, 64, -3 in world "world" becomes the keys spawn.world, spawn.x,
		// spawn.y, spawn.z, spawn.yaw and spawn.pitch; a name containing a dot would nest one
		// level deeper.
		cfg.set(path + ".world", loc.getWorld().getName());
		cfg.set(path + ".x", loc.getX());
		cfg.set(path + ".y", loc.getY());
		cfg.set(path + ".z", loc.getZ());
		cfg.set(path + ".yaw", loc.getYaw());
		cfg.set(path + ".pitch", loc.getPitch());
		return save();
	}


	public static Location teleportToWarp(String warp, Player p) {
		Location loc = null;
		// A warp counts as existing only if its world key is present.
		if (cfg.contains(warp + ".world") == true) {
			World w = Bukkit.getWorld(cfg.getString(warp + ".world"));
			// Bukkit.getWorld returns null when no loaded world has the stored name.
			if (w == null) {
				p.sendMessage(WarpSystem.Warp + "§cThe World of this Warp is not loaded");
				return null;
			}
			double x = cfg.getDouble(warp + ".x");
			double y = cfg.getDouble(warp + ".y");
			double z = cfg.getDouble(warp + ".z");
			
			double yaw = cfg.getDouble(warp + ".yaw");
			
			double pitch = cfg.getDouble(warp + ".pitch");
			
			// Yaw and pitch are read as doubles and narrowed back to the float fields Location
			// uses.
			loc = new Location(w, x, y, z, (float) yaw, (float) pitch);
			p.teleport(loc);
		}else {
			p.sendMessage(WarpSystem.Warp + "§cThis Warp doesnt exists. Use /warplist");
		}
		
		// Returns null when the warp or its world is not found.
		return loc;
	}
		
		public static boolean updateWarp(String path, Player p) {
			if(cfg.isSet(path)) {
				// Deleting first drops any stale keys; deleteWarp also sends its own deletion
				// message and saves, so the player sees two messages and the file is written up to
				// three times.
				deleteWarp(path, p);
				createNewWarp(path, p.getLocation());
				p.sendMessage(WarpSystem.Warp + "§aThe Warp " + path + " has been updated");
			}
			return save();
		}
		public static boolean deleteWarp(String path, CommandSender p) {
			if(cfg.isSet(path)) {
				// Setting the section to null removes the warp together with all its coordinate
				// keys.
				cfg.set(path, null);
				p.sendMessage(WarpSystem.Warp + "You succefully deleted the Warp §e" + path);
			} else {
				p.sendMessage(WarpSystem.Warp + "§cTheres so Warp with name §e" + path);
			}
			return save();
		}
		
		public static void showWarpList(CommandSender p) {
			p.sendMessage("§7----------§eWarps§7----------");
			// top-level keys are the warp names; nested keys hold the coordinates
			for(String key : cfg.getKeys(true)) {
				if(key.contains(".") == false) {
				p.sendMessage("§a" + key);
				}
			}
		}
 
	
}
