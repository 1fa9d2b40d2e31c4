/*
 * Callbacks for a Bukkit inventory click or close, given the event, player and inventory, plus the
 * item for clicks; each returns a boolean.
 */
package me.furnace.utils;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public interface IInventory {
	
	public boolean click(InventoryClickEvent EVENT, Player USER, Inventory INV, ItemStack ITEM);
	public boolean close(InventoryCloseEvent EVENT, Player USER, Inventory INV);
}
