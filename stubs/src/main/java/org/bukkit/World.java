// Stand-in of the Bukkit 1.13.2 API for the plug-in to run here: only the members that are called.
package org.bukkit;

import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;

public class World {
	public void playEffect(Location location, Effect effect, int data) {
		((CraftPlayer) location.at).see("effect: " + effect + " " + data);
	}
}
