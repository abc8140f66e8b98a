/*
 * For senders with the globalmute permission, flips the global chat-mute flag main.gm and
 * broadcasts the new state to everyone. Each call reverses the previous one.
 */
package de.rentenix.cmds;

import de.rentenix.main.main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class COMMAND_globalmute implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		if(sender.hasPermission("AdvancedStaff.globalmute")) {
			
			if(main.gm == true) {
				main.gm = false;
			Bukkit.broadcastMessage(main.tag+"\n Globalmute has been deacitvated. \n"+main.tag);
		} else {
			Bukkit.broadcastMessage(main.tag+"\n Globalmute has been acitvated. \n"+main.tag);
			main.gm = true;
		}
		
		
		}
			return false;
	}

}
