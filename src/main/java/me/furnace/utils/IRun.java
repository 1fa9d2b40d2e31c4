/*
 * One callback that takes an inventory and a player and returns a boolean.
 */
package me.furnace.utils;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public interface IRun {
	
	public boolean onRun(Inventory INV, Player USER);
}
