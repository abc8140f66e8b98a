/*
 * On join, kicks players without the bypass permission during maintenance and checks the ban file.
 * It clears the join message when either applies. checkBan also creates an empty mute entry for
 * first-time players, which the chat listener then reads as "not muted".
 */
package de.rentenix.listener;

import de.rentenix.main.main;

import java.io.IOException;
import java.util.Date;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class join  implements Listener{
	/**
	 * Set by checkBan and read right after it in onJoin; main registers one instance, so every
	 * join shares this field.
	 */
	public boolean banned = false;
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		if(main.mt == true){
		if(!p.hasPermission("AdvancedStaff.ignoremaintenance")){
			p.kickPlayer(main.tag+"\n The Server is currently under maintenance.");
			
		}
		e.setJoinMessage("");
		}
		checkBan(e.getPlayer());
		if(banned){
			e.setJoinMessage("");
			
		}
		
	}
	/**
	 * Loads both files fresh from disk, so edits from ban and unban commands are seen without a
	 * reload.
	 */
	public void checkBan(Player p){
		Date today = new Date();
		YamlConfiguration ban = YamlConfiguration.loadConfiguration(main.bans);
		YamlConfiguration mute = YamlConfiguration.loadConfiguration(main.mutes);
	    UUID pid = p.getUniqueId();	
	    
	    
		// Create an empty mute entry for first-time players
		if(!p.hasPlayedBefore()){
			mute.set("muted."+pid+".Name", "");
			mute.set("muted."+pid+".Reason", "");
			mute.set("muted."+pid+".mutedby","");
			mute.set("muted."+pid+".muted", 0);
			
			try {
				mute.save(main.mutes);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}	    

	    // With no ban entry, unbandate is null and equals throws; the catch then leaves the player
	    // unbanned.
	    try{
			Object reason = ban.get("bans."+p.getUniqueId() + ".reason");
			Object unbandate = ban.get("bans."+p.getUniqueId() + ".unbandate");
			 
			if(unbandate.equals("Never")){
				banned = true;
				p.kickPlayer(main.tag+"\n You have been banned from this Server forever. \n Reason: "+ reason);
			}
			
			 
			 else{
				// A date still ahead keeps the player out; once it has passed, the entry becomes
				// "Unbanned". On later joins that string fails the Date cast and falls into the
				// catch.
				if(!today.after((Date) unbandate)){
					banned = true;
					p.kickPlayer(main.tag+"\n You have been banned from this Server until "+unbandate.toString()+". \n Reason: "+ reason);
				}else{
					if(today.after((Date) unbandate)){
						ban.set("bans."+p.getUniqueId()+".unbandate", "Unbanned");
						ban.save(main.bans);
						//unban player
						banned = false;
					}
				}
			 }
			 
		 }catch(Exception e){
			 banned = false;
		 }
		
	}

}
