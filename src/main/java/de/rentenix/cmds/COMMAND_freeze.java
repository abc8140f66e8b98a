/*
 * Adds the online player named in the single argument to main.frozen, or removes them if already
 * present. Both that player and the sender are told which change was made.
 */
package de.rentenix.cmds;

import de.rentenix.main.main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class COMMAND_freeze implements CommandExecutor{
	
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
	if(sender.hasPermission("AdvancedStaff.freeze")) {
			if(args.length == 1) {
				try {
				// getPlayer only finds online players and returns null for no match. The first
				// call on fp then throws, and the catch reports that the player does not exist.
				Player fp = Bukkit.getPlayer(args[0]);
				if(!main.frozen.contains(fp)) {
					
					fp.sendMessage(main.tag+"\n You were frozen by a Staff Member because he/she thinks you are Cheating. \n Please follow the instructions given by a StaffMember. \n If you leave you will get auto banned.");
					sender.sendMessage(main.tag+"\n You froze " + fp.getName() + ".");
					main.frozen.add(fp);
				} else {
					fp.sendMessage(main.tag+"\n You were unfrozen by a StaffMember. Have fun playing on the Server.");
					sender.sendMessage(main.tag+"\n You unfroze " + fp.getName() + ".");
					main.frozen.remove(fp);
				}
			
			} catch (Exception e) {
				sender.sendMessage(main.tag+"\n Dieser Spieler existiert nicht.");
				}
				
			}
	}	
	return false;
	}

}
