// Stand-in for the Bukkit API: an event, with the cancelled flag that the listeners set for the server.
package org.bukkit.event;

public abstract class Event {

	/**
	 * Bukkit has this only on Cancellable events.
	 */
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
