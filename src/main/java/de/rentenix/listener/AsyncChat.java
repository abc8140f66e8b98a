/*
 * Enforces chat rules on each message: a global mute for players lacking a bypass permission,
 * per-player mutes read from the mute file, and "@staff" messages routed only to staff. The
 * global-mute flag comes from the shared static state in main, and the mute file is reloaded from
 * disk on every message.
 */
package de.rentenix.listener;

import de.rentenix.main.main;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AsyncChat implements Listener{
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		if(main.gm==true){
				if(!p.hasPermission("AdvancedStaff.ignoregm")){
					p.sendMessage(main.tag+"\n Globalmute is activated.");
					e.setFormat("");
					e.setMessage("");
					e.setCancelled(true);
				}else{
					e.setCancelled(false);
				}
			}
		
		// Both start as empty strings; a lookup leaves null when the player has no entry at all.
		Object rs = "";//Mute-Reason
		Object mutedby = "";//Mutedby
		UUID pid = e.getPlayer().getUniqueId();//Uuid
		// Reading the file on each message means mutes written elsewhere apply at once, with no
		// cache to refresh.
		YamlConfiguration mute = YamlConfiguration.loadConfiguration(main.mutes);
		
		try{
			rs = mute.get("muted."+pid+".Reason");
			mutedby = mute.get("muted."+pid+".mutedby");
		}catch(Exception e1){
			
		}
		// Players without a mute entry count as not muted
		if(rs != null && !rs.equals("")){
			// For example, with Reason "Spam" and mutedby "Mod", the player sees "You have been
			// muted by Mod. Reason: Spam" and the message is dropped.
			e.getPlayer().sendMessage(main.tag+"You have been muted by "+mutedby+". Reason: "+rs);
			e.setCancelled(true);
		}else{
			e.setCancelled(false);
		}
		
		
		
		
		// The text minus "@staff" goes to every online holder of "sc.use", the sender included if
		// they hold it, and the event is cancelled so public chat never shows it.
		if (e.getMessage().startsWith("@staff")) {
	        String message = e.getMessage();
	        for (Player staff : Bukkit.getOnlinePlayers()) {
	            if (staff.hasPermission("sc.use")) {
	                staff.sendMessage("§7[§cStaff§7] §e "+p.getName()+" §7 >> §3"+message.replace("@staff", ""));
	            }
	 
	        }
	        e.setCancelled(true);
	    }
}
}
