/*
 * Cancels every move event of a player in main.frozen, which holds them in place.
 */
package de.rentenix.listener;

import de.rentenix.main.main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class move implements Listener{
	@EventHandler(ignoreCancelled = true)
	public void onMove(PlayerMoveEvent e){
		if(main.frozen.contains(e.getPlayer())){
			e.setCancelled(true);
		}else{
			e.setCancelled(false);
		}
		
	}
}
