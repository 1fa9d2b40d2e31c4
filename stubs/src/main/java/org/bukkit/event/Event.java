// Stand-in of the Bukkit 1.13.2 API for the plug-in to run here: only the members that are called.
package org.bukkit.event;

/** The base of every event; here every event can be cancelled. */
public abstract class Event {
	private boolean cancelled;

	public enum Result {
		DENY
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
