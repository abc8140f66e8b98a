/*
 * Clears the quit message and permanently bans a frozen player who logs out, naming "Server
 * System" as the issuer.
 */
package de.rentenix.listener;

import de.rentenix.main.main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class quit implements Listener{
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e){
		e.setQuitMessage("");
		if(main.frozen.contains(e.getPlayer())){
			inventoryclick.banPlayer(e.getPlayer(), e.getPlayer(), "You logged out while frozen.", 666, "Server System");
		}
	}
}
