// Stand-in of the Bukkit 1.13.2 API for the plug-in to run here: only the members that are called.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
	private String owner;

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@Override
	public void copyTo(ItemMeta m) {
		super.copyTo(m);
		if (m instanceof SkullMeta) ((SkullMeta) m).owner = owner;
	}

	@Override
	public String toString() {
		return "owner=" + owner + ", " + super.toString();
	}
}
