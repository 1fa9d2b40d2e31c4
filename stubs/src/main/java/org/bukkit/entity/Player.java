// Stand-in of the Bukkit 1.13.2 API for the plug-in to run here: only the members that are called.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public interface Player extends CommandSender {
	String getDisplayName();

	boolean isOp();

	void closeInventory();

	void openInventory(Inventory inventory);

	boolean performCommand(String command);

	void giveExp(int amount);

	World getWorld();

	Location getLocation();
}
