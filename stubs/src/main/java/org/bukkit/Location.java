// Stand-in of the Bukkit 1.13.2 API for the plug-in to run here: only the members that are called.
package org.bukkit;

import org.bukkit.entity.Player;

/** Where a player stands: here, the player itself, so that what is played there reaches that player. */
public class Location {
	public final Player at;

	public Location(Player at) {
		this.at = at;
	}
}
