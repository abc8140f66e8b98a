/*
 * Declares a command-preprocess handler whose body leaves every event untouched.
 */
package de.rentenix.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandPreprocess implements Listener{
	@EventHandler
	public void onCommandPreprocess(PlayerCommandPreprocessEvent e){
	}
}
