/*
 * Lifts a ban by overwriting bans.<uuid>.unbandate with the marker "Unbanned" in the bans file.
 * Name, reason and issuer stay in place, so /baninfo can still show the last ban. Players go
 * through unbanPlayer, which requires the unban permission. The console goes through
 * unbanPlayerbyConsole, which checks no permission. Both report success only after the save
 * succeeds.
 */
package de.rentenix.cmds;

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

public class COMMAND_unban implements CommandExecutor{

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		
		if(sender instanceof Player) {
			
			unbanPlayer(Bukkit.getOfflinePlayer(args[0]), (Player)sender);
		} else {
			unbanPlayerbyConsole(Bukkit.getOfflinePlayer(args[0]), sender);
		}
		
		
		return false;
	}

	public void unbanPlayer(OfflinePlayer ub, Player p) {
		 // A player without the permission gets no message at all.
		 if(p.hasPermission("AdvancedStaff.unban")) {
			UUID ubid = ub.getUniqueId();
			YamlConfiguration ban = YamlConfiguration.loadConfiguration(main.bans);
			
			ban.get("bans."+ubid+".name");
			
			
			ban.set("bans."+ubid+".unbandate","Unbanned");
			try {
                ban.save(main.bans);
                p.sendMessage(main.tag+"You unbanned Player "+ub.getName()+".");
            } catch (IOException e) {
            	p.sendMessage(main.tag+"An error occured while unbanning "+ub.getName()+". Please contact the Plugins Developer.");
                e.printStackTrace();
            }
		 }
	}
	
	public void unbanPlayerbyConsole(OfflinePlayer ub, CommandSender sender) {
		
			UUID ubid = ub.getUniqueId();
			YamlConfiguration ban = YamlConfiguration.loadConfiguration(main.bans);
			
			ban.get("bans."+ubid+".name");
			
			
			// Makes the same edit as unbanPlayer, but sends the result message to the console
			// sender.
			ban.set("bans."+ubid+".unbandate","Unbanned");
			try {
               ban.save(main.bans); 
               sender.sendMessage(main.tag+" You unbanned Player "+ub.getName() + ".");
           } catch (IOException e) {
           	
           	sender.sendMessage(main.tag+"An error occured while unbanning "+ub.getName()+". Please contact the Plugins Developer.");
               e.printStackTrace();
           }
	
}
	
}
