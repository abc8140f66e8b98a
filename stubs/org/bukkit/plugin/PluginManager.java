// Stand-in for the Bukkit API: calls each @EventHandler method of the registered listeners that takes the event
// (but not one that ignores cancelled events once the event is cancelled).
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Console;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Event event) {
		// Handlers run in listener order, in no set method order, while Bukkit orders them by
		// priority.
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)
						&& !(event.isCancelled() && method.getAnnotation(EventHandler.class).ignoreCancelled())) {
					try {
						method.invoke(listener, event);
					} catch (InvocationTargetException | IllegalAccessException e) {
						Console.show("Could not pass " + event.getClass().getSimpleName() + " to "
								+ listener.getClass().getSimpleName() + ": " + (e.getCause() != null ? e.getCause() : e));
					}
				}
			}
		}
	}
}
