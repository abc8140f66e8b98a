/*
 * Plugin entry point holding the static state the listeners share: the chat tag, data file paths,
 * the frozen-player list and the global-mute and maintenance flags. onEnable registers every
 * listener and command executor, then makes sure the ban and mute files exist.
 */
package de.rentenix.main;

import de.rentenix.cmds.COMMAND_ban;
import de.rentenix.cmds.COMMAND_baninfo;
import de.rentenix.cmds.COMMAND_cc;
import de.rentenix.cmds.COMMAND_freeze;
import de.rentenix.cmds.COMMAND_globalmute;
import de.rentenix.cmds.COMMAND_maintenance;
import de.rentenix.cmds.COMMAND_mute;
import de.rentenix.cmds.COMMAND_unban;
import de.rentenix.cmds.COMMAND_unmute;
import de.rentenix.listener.AsyncChat;
import de.rentenix.listener.damage;
import de.rentenix.listener.inventoryclick;
import de.rentenix.listener.join;
import de.rentenix.listener.move;
import de.rentenix.listener.quit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin{

	public static String tag = "§8[§4AdvancedStaff§8]§3 ";
	/**
	 * Paths are relative to the server's working directory.
	 */
	public static File bandir = new File("plugins//AdvancedStaff//");
	public static File bans = new File("plugins//AdvancedStaff//bans.yml");
	public static File mutes = new File("plugins//AdvancedStaff//mutes.yml");
	/**
	 * Loaded once when the class loads; the listeners read the file again themselves.
	 */
	public static YamlConfiguration ban = YamlConfiguration.loadConfiguration(bans);
	/**
	 * Holds Player objects, so contains relies on Player equality.
	 */
	public static ArrayList<Player> frozen = new ArrayList<Player>();
	/**
	 * Global-mute flag read by the chat listener; mt below is the maintenance flag read on join.
	 */
	public static boolean gm = false;
	public static boolean mt = false;
	public void onEnable(){
		System.out.println("[AdvancedStaff] Successfully started.");
		registerEvents(Bukkit.getPluginManager());
		registerCMDS();
		// Must run before checkMuteFile, because only checkBanFile creates the plugin directory
		// that the mute file needs.
		checkBanFile(bans,bandir);
		checkMuteFile(mutes);
	}
	public void registerEvents(PluginManager pm){
		pm.registerEvents(new join(), this);
		pm.registerEvents(new inventoryclick(), this);
		pm.registerEvents(new move(), this);
		pm.registerEvents(new damage(), this);
		pm.registerEvents(new quit(), this);
		pm.registerEvents(new AsyncChat(), this);
	}
	public void registerCMDS(){
		// getCommand gives null for a command missing from plugin.yml, so each name here has to be
		// declared there.
		getCommand("ban").setExecutor(new COMMAND_ban());
		getCommand("unban").setExecutor(new COMMAND_unban());
		getCommand("freeze").setExecutor(new COMMAND_freeze());
		getCommand("baninfo").setExecutor(new COMMAND_baninfo());
		getCommand("mute").setExecutor(new COMMAND_mute());
		getCommand("unmute").setExecutor(new COMMAND_unmute());
		getCommand("cc").setExecutor(new COMMAND_cc());
		getCommand("globalmute").setExecutor(new COMMAND_globalmute());
		getCommand("maintenance").setExecutor(new COMMAND_maintenance());
	}
	public void checkBanFile(File bans, File bandir){
		if (!bans.exists()) {
			try {
				bandir.mkdirs();
				bans.createNewFile();
				System.out.println("[AdvancedStaff] Banfile successfully created.");
			} catch (IOException e) {
				System.out.println("[AdvancedStaff] An error occured while creating Banfile.");
			}
		}
	}
public void checkMuteFile(File mutes){
		if (!mutes.exists()) {
			try {
				mutes.createNewFile();
				System.out.println("[AdvancedStaff] Mute file successfully created.");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
