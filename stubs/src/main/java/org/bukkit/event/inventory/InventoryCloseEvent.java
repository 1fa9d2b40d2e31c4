// Stand-in of the Bukkit 1.13.2 API for the plug-in to run here: only the members that are called.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent extends InventoryEvent {
	private final Player player;

	public InventoryCloseEvent(InventoryView view, Player player) {
		super(view);
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
