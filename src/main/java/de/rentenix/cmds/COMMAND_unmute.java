/*
 * Unmutes a player by blanking muted.<uuid>.Reason in the mutes file and notifying the player if
 * online. The sender is told of success even if saving fails.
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

public class COMMAND_unmute implements CommandExecutor{

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		if(sender.hasPermission("AdvancedStaff.unmute")) { 
			
			//unmute
			OfflinePlayer up = Bukkit.getOfflinePlayer(args[0]);
			unmutePlayer(up);
			sender.sendMessage(main.tag+"You unmuted Player: "+up.getName());
		}
	
	return false;
	}
	
	public void unmutePlayer(OfflinePlayer p) {
		YamlConfiguration mute = YamlConfiguration.loadConfiguration(main.mutes);
		
		UUID pid = p.getUniqueId();
		
		// The mute count is kept and carries over. After two mutes and an unmute, the next /mute
		// raises the count to 3 and triggers the automatic ban.
		mute.set("muted."+pid+".Reason", "");

		try {
	        mute.save(main.mutes);
	    } catch (IOException e) {
	        e.printStackTrace();
	    } 
		if(p.isOnline()) {
			Player po = (Player)p;
			po.sendMessage(main.tag+"You have been unmuted.");
	}}
}
