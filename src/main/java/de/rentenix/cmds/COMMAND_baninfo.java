/*
 * Lets a player run /baninfo <name> to see the ban record stored under bans.<uuid> in the bans
 * file: unban date, name, reason and issuer. A record whose unbandate is "Unbanned" is shown as
 * the last ban with status No. Any other value is shown as an active ban.
 */
package de.rentenix.cmds;

import de.rentenix.main.main;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class COMMAND_baninfo implements CommandExecutor{

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		 Object date = "";
		 Object name = "";
		 Object reason = "";
		 Object bannedby = "";
		

		// Console senders get no output from this command.
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(args.length == 1) {
			
			OfflinePlayer bp = Bukkit.getOfflinePlayer(args[0]);
			YamlConfiguration bans = YamlConfiguration.loadConfiguration(main.bans);
			UUID bpid = bp.getUniqueId();
			
			// For a UUID with no record these lookups return null. date.equals below then throws,
			// and the catch reports that the player was never banned.
			date = bans.get("bans." + bpid + ".unbandate");
			name = bans.get("bans." + bpid + ".name");
			reason = bans.get("bans." + bpid + ".reason");
			bannedby = bans.get("bans." + bpid + ".bannedby");
			
			try {
				if(!date.equals("Unbanned")) {
				p.sendMessage(main.tag+"\n Banned : §4 Yes");
				p.sendMessage("§3 Unbandate: "+date.toString());
				p.sendMessage("§3 Name: "+name);
				p.sendMessage("§3 Reason: "+reason);
				p.sendMessage("§3 Bannedby: "+bannedby);
				p.sendMessage(main.tag);
			
				}
				else {
					p.sendMessage(main.tag+"\n Banned : §a No");
					p.sendMessage("§3 Showing infos of the Last Ban:");
					p.sendMessage("§3 Unbandate: "+date.toString());
					p.sendMessage("§3 Name: "+name);
					p.sendMessage("§3 Reason: "+reason);
					p.sendMessage("§3 Bannedby: "+bannedby);
					p.sendMessage(main.tag);
				
				}
			} catch(Exception e) {
				e.printStackTrace();
				p.sendMessage(main.tag+"Dieser Spieler wurde noch nie gebannt.");
			}} else {
				sender.sendMessage(main.tag+"/baninfo <Player>");
			}
		}
	return false;
	}

}
