/*
 * Toggles maintenance mode in main.mt for senders with the activatemaintenance permission.
 * Switching it on kicks every online player who lacks the ignoremaintenance permission. Switching
 * it off only clears the flag and tells the sender.
 */
package de.rentenix.cmds;

import de.rentenix.main.main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class COMMAND_maintenance implements CommandExecutor{
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender.hasPermission("AdvancedStaff.activatemaintenance")) {
			if(main.mt == false) {
				
			
			for(Player players : Bukkit.getOnlinePlayers()) {
				if(!players.hasPermission("AdvancedStaff.ignoremaintenance")) {
					
					players.kickPlayer(main.tag+"\n The Server is now under maintenance.");
				}
			}
			
			
			sender.sendMessage(main.tag+"Server is now in maintenance mode.");
			main.mt = true;
			} else {
				main.mt = false;
				sender.sendMessage(main.tag+"Server is now back online.");}
			}
		return false;
	}

}
