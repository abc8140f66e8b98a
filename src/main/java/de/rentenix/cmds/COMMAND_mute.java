/*
 * Records mutes in the mutes file under muted.<uuid>, keeping the name, reason, issuer and a
 * running mute count. From the third mute on, the player is banned through
 * inventoryclick.banPlayer with length 30. /mute needs two arguments and reports success to the
 * sender after mutePlayer returns.
 */
package de.rentenix.cmds;

import de.rentenix.listener.inventoryclick;
import de.rentenix.main.main;

import java.io.IOException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class COMMAND_mute implements CommandExecutor{

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		if(sender.hasPermission("AdvancedStaff.mute")) {
			
			if(args.length == 2) {
				//muteplayer
				
				OfflinePlayer p = Bukkit.getOfflinePlayer(args[0]);
				if(sender instanceof Player) {
					mutePlayer(sender,p, args[1], sender.getName());
					sender.sendMessage(main.tag+"You muted Player: "+p.getName());
				} else {
					mutePlayer(sender,p, args[1], "Console");
					sender.sendMessage(main.tag+"You muted Player: "+p.getName());
				}
			
				
			} else {
				sender.sendMessage(main.tag+"/mute <Player> <Reason>");
			}
			}

		
		return false;
	}
	
public static void mutePlayer(CommandSender sender, OfflinePlayer p, String rs, String mutedby) {
	YamlConfiguration mute = YamlConfiguration.loadConfiguration(main.mutes);
	
	UUID pid = p.getUniqueId();
	// getInt returns 0 when the key is absent, so a first mute stores count 1. Nothing in this
	// method lowers the count.
	int i = mute.getInt("muted."+pid+".muted");
	
	
	mute.set("muted."+pid+".Name", p.getName());
	mute.set("muted."+pid+".Reason", rs);
	mute.set("muted."+pid+".mutedby", mutedby);
	mute.set("muted."+pid+".muted", i+1);
	try {
        mute.save(main.mutes);
    } catch (IOException e) {
        e.printStackTrace();
    } 
	
	// third mute and beyond leads to an automatic ban
	if(i+1 == 3 || i+1 > 3) {
		
		// Example: a stored count of 2 becomes 3 and triggers this ban. The ban still runs if the
		// save above failed, because the IOException is only printed.
		inventoryclick.banPlayer(sender, p, "Chat - Offensive Messages", 30, "System");
		
		for(Player staff : Bukkit.getOnlinePlayers()) {
			if(staff.hasPermission("sc.use")) {
				
				staff.sendMessage("§7[§cStaff§7] §e System §7 >> §3The Player " +p.getName() +" was automaticaly banned by the Server system. Reason: Chat - Offensive Messages");
				
			}
		}
		// The muted player gets a chat notice only on this escalation path, and only while online.
		if(p.isOnline()) {
			Player po = (Player)p;
			po.sendMessage(main.tag+"You have been muted by "+mutedby+". Reason: "+rs+"\n To get unmuted , contact the Server Admin.");
		}
		
	}
	
}

}
