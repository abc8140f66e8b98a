/*
 * Drives the ban menu. A staff member clicks items to choose a reason and a length, stored per
 * staff UUID, then a button bans the target looked up by the clicker's UUID in COMMAND_ban.bpof.
 * banPlayer writes the entry to the ban file and kicks the target if online. The quit listener
 * also calls banPlayer.
 */
package de.rentenix.listener;

import de.rentenix.cmds.COMMAND_ban;
import de.rentenix.main.main;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class inventoryclick implements Listener{
	/**
	 * Chosen reason, keyed by the clicking staff member's UUID, so several staff can fill in the
	 * menu at once.
	 */
	public static HashMap<UUID, String> reason = new HashMap<UUID, String>();
	/**
	 * Chosen length; 30 comes from the "§430d" clock and 666 marks a permanent ban.
	 */
	public static HashMap<UUID, Integer> length = new HashMap<UUID, Integer>();
	@EventHandler
	public void onInvclick(InventoryClickEvent e){
		OfflinePlayer bpof = COMMAND_ban.bpof.get(e.getWhoClicked().getUniqueId());
		Player p = (Player)e.getWhoClicked();
		if(p.hasPermission("AdvancedStaff.ban")){
			// The menu is recognised only by its title, the tag followed by "Banmenü"; clicks in
			// other inventories pass through.
			if(e.getClickedInventory() != null && e.getClickedInventory().getName().equals(main.tag+"Banmenü")){
				if(e.getCurrentItem().getType().equals(Material.DIAMOND_SWORD)){
					reason.put(p.getUniqueId(), "Hacking - Clientmods");
					p.sendMessage(main.tag+"The Banreason has been set.");
					e.setCancelled(true);
				}
				if(e.getCurrentItem().getType().equals(Material.ENDER_PEARL)){
					reason.put(p.getUniqueId(), "Bugusing - Unfair Advantage");
					p.sendMessage(main.tag+"The Banreason has been set.");
					e.setCancelled(true);
				}
				if(e.getCurrentItem().getType().equals(Material.PAPER)){
					reason.put(p.getUniqueId(), "Chat - Offensive Messages");
					p.sendMessage(main.tag+"The Banreason has been set.");
					e.setCancelled(true);
				}
				// Both clock items share one material, so the display name alone tells the 30-day
				// choice from the permanent one.
				if(e.getCurrentItem().getType().equals(Material.WATCH)){
					e.setCancelled(true);
					if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§430d")){
						length.put(p.getUniqueId(), 30);
						p.sendMessage(main.tag+"The Banlength has been set.");
					}
				}
				if(e.getCurrentItem().getType().equals(Material.WATCH)){
					e.setCancelled(true);
					if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§4Permanent")){
						length.put(p.getUniqueId(), 666);
						p.sendMessage(main.tag+"The Banlength has been set.");
					}
				}
				// Stained clay is the BAN button and needs both a reason and a length to be set
				// first.
				if(e.getCurrentItem().getType().equals(Material.STAINED_CLAY)){
					if(!reason.get(p.getUniqueId()).equals("")){
						if(length.get(p.getUniqueId())==0){
							p.sendMessage(main.tag+"Please set a Banlength before you press the BAN button.");
						}else{
							banPlayer(p, bpof, reason.get(p.getUniqueId()), length.get(p.getUniqueId()),p.getName());
						}
					}else{
						p.sendMessage(main.tag+"Please set a Banreason before you press the BAN button.");
					}
						e.setCancelled(true);
			}
		}
	}
}
	/**
	 * Writes name, reason, issuer and unban date under the target's UUID, kicks the target if
	 * online, confirms to the sender, then saves.
	 */
	public static void banPlayer(CommandSender sender, OfflinePlayer bp, String rs, int banlength, String bannedby){
		UUID bpid = bp.getUniqueId();
		YamlConfiguration ban = YamlConfiguration.loadConfiguration(main.bans);
		
		Date d = new Date();
		ban.set("bans."+bpid+".name", bp.getName());
		ban.set("bans."+bpid+".reason", rs);
		ban.set("bans."+bpid+".bannedby",bannedby);
		// Moves the date one month ahead, e.g. a ban on 10 March expires 10 April; month 11 plus
		// one rolls into January of the next year.
		int i = d.getMonth()+1;
		d.setMonth(i);
		ban.set("bans."+bpid+".unbandate", d);
		
		if(bp.isOnline()){
			//Kick
			Player op = (Player)bp;
			op.kickPlayer(main.tag+"\n You have been banned from this Server Reason: "+rs);
		}
		sender.sendMessage(main.tag+"You banned: "+bp.getName());
		
		
		
		// 666 stores the string "Never" in place of a date; any other length keeps the date one
		// month ahead.
		if(banlength==666){
			ban.set("bans."+bpid+".unbandate", "Never");
		}else{
			ban.set("bans."+bpid+".unbandate", d);
		}
		try {
			ban.save(main.bans);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
