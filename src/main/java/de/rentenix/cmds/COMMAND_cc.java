/*
 * With the cc permission, broadcasts 50 empty lines to push older chat out of view, then a notice.
 * Without the permission, nothing happens.
 */
package de.rentenix.cmds;

import de.rentenix.main.main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class COMMAND_cc implements CommandExecutor{

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender.hasPermission("AdvancedStaff.cc")) {
		
			for(int i = 0 ; i < 50 ; i++) {
				Bukkit.broadcastMessage("");
			}
			Bukkit.broadcastMessage(main.tag+"\n The chat has been cleared by a Staff Member. \n"+main.tag);
		
		} 
		return false;

	}
		
		
	}
