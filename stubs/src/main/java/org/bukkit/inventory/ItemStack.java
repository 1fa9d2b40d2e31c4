// Stand-in of the Bukkit 1.13.2 API for the plug-in to run here: only the members that are called.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
	private Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/** A copy of the stack's meta; AIR has none. */
	public ItemMeta getItemMeta() {
		if (type == Material.AIR) return null;
		ItemMeta m = type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
		if (meta != null) meta.copyTo(m);
		return m;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	public boolean isSimilar(ItemStack o) {
		return o != null && o.type == type && String.valueOf(meta).equals(String.valueOf(o.meta));
	}

	@Override
	public ItemStack clone() {
		ItemStack i = new ItemStack(type, amount);
		i.meta = meta == null ? null : getItemMeta();
		return i;
	}

	@Override
	public String toString() {
		return "ItemStack{" + type + " x " + amount + (meta == null ? "" : ", " + meta) + "}";
	}
}
