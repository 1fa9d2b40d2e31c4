// Stand-in of the Bukkit 1.13.2 API for the plug-in to run here: only the members that are called.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

/** Slots that hold the stacks put into them; getItem gives the stored stack itself. */
public class Inventory {
	private final ItemStack[] items;
	private final InventoryType type;
	private final String title;

	public Inventory(InventoryType type, int size, String title) {
		this.type = type;
		this.items = new ItemStack[size];
		this.title = title;
	}

	public InventoryType getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	/** Null for an empty slot. */
	public ItemStack getItem(int slot) {
		ItemStack i = items[slot];
		return i == null || i.getType() == Material.AIR || i.getAmount() <= 0 ? null : i;
	}

	/** Null or AIR empties the slot. */
	public void setItem(int slot, ItemStack item) {
		items[slot] = item == null || item.getType() == Material.AIR ? null : item;
	}

	/** Fills stacks of the same kind up to 64, then the first empty slots; gives how many did not fit. */
	public int addItem(ItemStack... stacks) {
		int over = 0;
		for (ItemStack s : stacks) {
			int left = s.getAmount();
			for (int i = 0; i < items.length && left > 0; i++) {
				ItemStack in = getItem(i);
				if (in != null && in.isSimilar(s) && in.getAmount() < 64) {
					int n = Math.min(left, 64 - in.getAmount());
					in.setAmount(in.getAmount() + n);
					left -= n;
				}
			}
			for (int i = 0; i < items.length && left > 0; i++) {
				if (getItem(i) == null) {
					ItemStack put = s.clone();
					put.setAmount(Math.min(left, 64));
					items[i] = put;
					left -= put.getAmount();
				}
			}
			over += left;
		}
		return over;
	}
}
