// Stand-in of the Bukkit 1.13.2 API for the plug-in to run here: only the members that are called.
package org.bukkit.event.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent {
	private final Inventory clicked;
	private final int slot;
	private final ClickType click;
	private final InventoryAction action;
	private final ItemStack cursor;

	public InventoryClickEvent(InventoryView view, Inventory clicked, int slot, ClickType click, InventoryAction action, ItemStack cursor) {
		super(view);
		this.clicked = clicked;
		this.slot = slot;
		this.click = click;
		this.action = action;
		this.cursor = cursor;
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	public int getSlot() {
		return slot;
	}

	public ClickType getClick() {
		return click;
	}

	public InventoryAction getAction() {
		return action;
	}

	/** The clicked slot's stack, null when it is empty. */
	public ItemStack getCurrentItem() {
		return clicked == null ? null : clicked.getItem(slot);
	}

	public ItemStack getCursor() {
		return cursor;
	}
}
