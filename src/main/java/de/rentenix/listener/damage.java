/*
 * Cancels any hit between two players when either one is in the frozen list, and tells the frozen
 * side why.
 */
package de.rentenix.listener;

import de.rentenix.main.main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class damage implements Listener{
	@EventHandler(ignoreCancelled = true)
	public void onDamage(EntityDamageByEntityEvent e){
		if(e.getDamager() instanceof Player){
			if(e.getEntity() instanceof Player){
				// The damager is checked before the victim, so when both are frozen only the
				// damager gets the message.
				if(main.frozen.contains(e.getDamager())){
					e.setCancelled(true);
					e.getDamager().sendMessage(main.tag+"You cant hit someone while frozen.");
				}else if(main.frozen.contains(e.getEntity())){
					e.setCancelled(true);
					e.getEntity().sendMessage(main.tag+"You cant hit someone while frozen.");
				}else{
					e.setCancelled(false);
				}
			}
		}
	}
}
