/*
 * Handles /ban. A player with the ban permission who gives one name gets a 45-slot menu of reason
 * and length items. The console bans directly with a name, a reason and a length. Before the menu
 * opens, the target and an empty reason and length are stored in static maps keyed by the staff
 * member's UUID, so each staff member keeps a separate pending ban. The console path passes its
 * values straight to inventoryclick.banPlayer with "Console" as the issuer.
 */
package de.rentenix.cmds;

import de.rentenix.listener.inventoryclick;
import de.rentenix.main.main;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class COMMAND_ban implements CommandExecutor{
	
	/**
	 * Holds the target picked by each staff member, keyed by that staff member's UUID. A new /ban
	 * from the same player replaces the entry.
	 */
	public static HashMap<UUID, OfflinePlayer> bpof = new HashMap<UUID, OfflinePlayer>();
	public static boolean on = true;

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(args.length == 1) {
				
				if(p.hasPermission("AdvancedStaff.ban")) {
				// Any exception thrown while preparing or opening the menu ends in the "hasn't
				// played" message below.
				try {
					 bpof.put(p.getUniqueId(), Bukkit.getOfflinePlayer(args[0]));
					bpof.get(p.getUniqueId()).getUniqueId();
					// Sets this staff member's reason to empty and length to 0, so a new menu
					// starts with nothing selected.
					inventoryclick.reason.put(p.getUniqueId(), "");
					inventoryclick.length.put(p.getUniqueId(), 0);
					YamlConfiguration.loadConfiguration(main.bans);
					// The 45 slots form five rows of nine. Slots 12 to 14 sit in the middle of the
					// second row, 21 and 23 are in the third row, and 44 is the last slot.
					Inventory banmenue = Bukkit.createInventory(p, 45, main.tag+"Banmenü");
					
					//Add Hacking	
					ItemStack hacking = new ItemStack(Material.DIAMOND_SWORD);
					ItemMeta hackingmeta = hacking.getItemMeta();
					hackingmeta.setDisplayName("§4Hacking"); 
					hacking.setItemMeta(hackingmeta);
					banmenue.setItem(12, hacking);
					
					//Add Bugusing
					ItemStack Bugusing = new ItemStack(Material.ENDER_PEARL);
					ItemMeta bugusingmeta = hacking.getItemMeta();
					bugusingmeta.setDisplayName("§4Bugusing"); 
					Bugusing.setItemMeta(bugusingmeta);
					banmenue.setItem(13, Bugusing);	
					
					//Add Beleidigungen
					ItemStack Beleidigung = new ItemStack(Material.PAPER);
					ItemMeta Beleidigungmeta = hacking.getItemMeta();
					Beleidigungmeta.setDisplayName("§4Chat Offense."); 
					Beleidigung.setItemMeta(Beleidigungmeta);
					banmenue.setItem(14, Beleidigung);
					
					//Add Bestätigen
					ItemStack Banbutton = new ItemStack(Material.STAINED_CLAY);
					ItemMeta Banbuttongmeta = hacking.getItemMeta();
					Banbuttongmeta.setDisplayName("§4BAN"); 
					Banbutton.setItemMeta(Banbuttongmeta);
					banmenue.setItem(44, Banbutton);
					
					//Add 30 Days Timeban
					ItemStack bantime1 = new ItemStack(Material.WATCH);
					ItemMeta bantime1gmeta = hacking.getItemMeta();
					bantime1gmeta.setDisplayName("§430d"); 
					bantime1.setItemMeta(bantime1gmeta);
					banmenue.setItem(21, bantime1);
					
					//Add Perm Ban
					ItemStack bantime2 = new ItemStack(Material.WATCH);
					ItemMeta bantime2gmeta = hacking.getItemMeta();
					bantime2gmeta.setDisplayName("§4Permanent"); 
					bantime2.setItemMeta(bantime2gmeta);
					banmenue.setItem(23, bantime2);
					
					
					p.openInventory(banmenue);}
				catch (Exception e) {
					p.sendMessage(main.tag+"This Player hasnt Played on this Server.");
				}}
		
			} else {
				p.sendMessage(main.tag+"/ban <Player>");
			}
	}
		else {
			// The console needs exactly three arguments: player, reason and length. Any other
			// count does nothing.
			if(args.length == 3) {
				OfflinePlayer bpof = Bukkit.getOfflinePlayer(args[0]);
				// Only the exact strings "30" and "Perm" are accepted. "30" is parsed to the int
				// 30, and "Perm" is passed as length 666.
				if(args[2].equals("30")) {
					inventoryclick.banPlayer(sender, bpof, args[1], Integer.parseInt(args[2]), "Console");
				}
				else if(args[2].equals("Perm")) {
					inventoryclick.banPlayer(sender, bpof, args[1], 666, "Console");
				}
				else {
					sender.sendMessage(main.tag+"Please use /ban <player> <reason> <length 30 for 30d ban and Perm for Permanent ban.>");
				}
			}
		}
	// Bukkit treats a false return as a failed use and sends the command's usage text from
	// plugin.yml, if one is set.
	return false;
	
	}

}
