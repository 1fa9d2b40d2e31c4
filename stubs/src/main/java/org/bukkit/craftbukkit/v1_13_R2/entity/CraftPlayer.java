// Stand-in of the CraftBukkit 1.13.2 player: what its client would show is printed, led by its name.
package org.bukkit.craftbukkit.v1_13_R2.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.v1_13_R2.EntityPlayer;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_13_R2.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class CraftPlayer implements Player {
	/** Every line this player was shown. */
	public final List<String> seen = new ArrayList<>();
	public boolean online, op;
	public final Set<String> permissions = new HashSet<>();
	private final CraftServer server;
	private final String name;
	private final EntityPlayer handle;
	private final Inventory inventory;
	private Inventory top;
	private ItemStack cursor = empty();
	private int exp;

	public CraftPlayer(CraftServer server, String name) {
		this.server = server;
		this.name = name;
		this.handle = new EntityPlayer(this);
		this.inventory = new Inventory(InventoryType.PLAYER, 36, name);
	}

	private static ItemStack empty() {
		return new ItemStack(Material.AIR, 0);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	/** A line that this player's client shows. */
	public void see(String line) {
		seen.add(line);
		server.print(name + " " + line);
	}

	public Inventory getInventory() {
		return inventory;
	}

	@Override
	public void sendMessage(String message) {
		see("chat: " + ChatColor.stripColor(message));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		// An operator holds every permission here and anyone else holds only names added by perm;
		// in Bukkit, permission defaults decide instead, so a non-op gets default-true permissions
		// and an op does not get default-false ones.
		return op || permissions.contains(permission);
	}

	@Override
	public boolean isOp() {
		return op;
	}

	@Override
	public boolean performCommand(String command) {
		return server.dispatch(this, command);
	}

	@Override
	public void giveExp(int amount) {
		exp += amount;
		see("xp: +" + amount + " (" + exp + ")");
	}

	@Override
	public World getWorld() {
		return server.getWorld();
	}

	@Override
	public Location getLocation() {
		return new Location(this);
	}

	private InventoryView view() {
		return new InventoryView(top, inventory);
	}

	/** Closes the open window first, with its close event. */
	@Override
	public void openInventory(Inventory inv) {
		closeInventory();
		top = inv;
		see("window opened: " + ChatColor.stripColor(inv.getTitle()));
	}

	/** The close event, then the cursor goes back into the player's own slots. */
	@Override
	public void closeInventory() {
		if (top == null) return;
		InventoryView v = view();
		top = null;
		server.getPluginManager().callEvent(new InventoryCloseEvent(v, this));
		// The cursor stack goes into the player's own slots, and whatever does not fit is lost;
		// the game instead drops the carried stack into the world when a window closes.
		if (cursor.getAmount() > 0) inventory.addItem(cursor);
		cursor = empty();
	}

	/** A click on a raw slot: below the window's size the window, the rest the player's own slots. */
	public void click(int raw, boolean right, boolean shift) {
		if (top == null) {
			server.print(name + " has no window open");
			return;
		}
		Inventory c = raw < top.getSize() ? top : inventory;
		int slot = raw < top.getSize() ? raw : raw - top.getSize();
		if (raw < 0 || slot >= c.getSize()) return;
		ItemStack item = c.getItem(slot);
		boolean hand = cursor.getAmount() > 0;
		InventoryAction a;
		// Every material stacks to 64 here, in this action choice and in the amounts placed below;
		// in the game the limit depends on the material, such as 16 for ender pearls or 1 for
		// tools.
		if (shift) a = item == null ? InventoryAction.NOTHING : InventoryAction.MOVE_TO_OTHER_INVENTORY;
		else if (item == null) a = !hand ? InventoryAction.NOTHING : right ? InventoryAction.PLACE_ONE : InventoryAction.PLACE_ALL;
		else if (!hand) a = right ? InventoryAction.PICKUP_HALF : InventoryAction.PICKUP_ALL;
		else if (!item.isSimilar(cursor)) a = InventoryAction.SWAP_WITH_CURSOR;
		else if (item.getAmount() >= 64) a = InventoryAction.NOTHING;
		else if (right) a = InventoryAction.PLACE_ONE;
		else a = item.getAmount() + cursor.getAmount() > 64 ? InventoryAction.PLACE_SOME : InventoryAction.PLACE_ALL;
		ClickType type = shift ? (right ? ClickType.SHIFT_RIGHT : ClickType.SHIFT_LEFT) : (right ? ClickType.RIGHT : ClickType.LEFT);
		InventoryClickEvent e = new InventoryClickEvent(view(), c, slot, type, a, cursor);
		server.getPluginManager().callEvent(e);
		if (e.isCancelled()) return;
		switch (a) {
		case PICKUP_ALL:
			cursor = item;
			c.setItem(slot, null);
			break;
		case PICKUP_HALF:
			cursor = item.clone();
			cursor.setAmount((item.getAmount() + 1) / 2);
			item.setAmount(item.getAmount() - cursor.getAmount());
			c.setItem(slot, item);
			break;
		case PLACE_ALL:
		case PLACE_SOME:
		case PLACE_ONE:
			put(c, slot, a == InventoryAction.PLACE_ONE ? 1 : Math.min(cursor.getAmount(), 64 - (item == null ? 0 : item.getAmount())));
			break;
		case SWAP_WITH_CURSOR:
			c.setItem(slot, cursor);
			cursor = item;
			break;
		case MOVE_TO_OTHER_INVENTORY:
			item.setAmount((c == top ? inventory : top).addItem(item));
			c.setItem(slot, item);
			break;
		default:
		}
	}

	/** N of the cursor's items into the slot. */
	private void put(Inventory c, int slot, int n) {
		ItemStack in = c.getItem(slot);
		if (in == null) {
			in = cursor.clone();
			in.setAmount(0);
		}
		in.setAmount(in.getAmount() + n);
		c.setItem(slot, in);
		cursor.setAmount(cursor.getAmount() - n);
		if (cursor.getAmount() <= 0) cursor = empty();
	}

	/** The cursor's items spread evenly over the raw slots. */
	public void drag(int... raw) {
		if (top == null || cursor.getAmount() == 0) return;
		// The drag event carries only the view here, without the slots, the new stacks or the
		// cursor before and after the drag that the Bukkit event gives.
		InventoryDragEvent e = new InventoryDragEvent(view());
		server.getPluginManager().callEvent(e);
		if (e.isCancelled()) return;
		int each = Math.max(1, cursor.getAmount() / raw.length);
		for (int r : raw) {
			Inventory c = r < top.getSize() ? top : inventory;
			int slot = r < top.getSize() ? r : r - top.getSize();
			ItemStack in = c.getItem(slot);
			if (cursor.getAmount() == 0 || (in != null && !in.isSimilar(cursor))) continue;
			put(c, slot, Math.min(each, Math.min(cursor.getAmount(), 64 - (in == null ? 0 : in.getAmount()))));
		}
	}

	/** The open window (else the player's own slots): its title, each filled slot and the cursor. */
	public void show() {
		Inventory inv = top != null ? top : inventory;
		server.print(name + " window: " + ChatColor.stripColor(inv.getTitle()));
		for (int i = 0; i < inv.getSize(); i++) {
			ItemStack item = inv.getItem(i);
			if (item != null) server.print(name + " slot " + i + ": " + ChatColor.stripColor(item.toString()));
		}
		server.print(name + " cursor: " + (cursor.getAmount() > 0 ? cursor : "empty"));
	}
}
