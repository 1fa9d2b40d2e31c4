/*
 * Builds a listener bound to one furnace GUI, its player and the repeating tick task. The drag
 * handler denies drags while this GUI is on top. The click handler denies click types and actions
 * outside the allowed lists, limits what can be placed in slots 10, 24 and 28, and protects the
 * status icons. The close handler stops the task, stores slots 10, 24 and 28, and unregisters the
 * listener.
 */
package me.furnace.mechanics;

import static me.furnace.main.PortableFurnace.CO;
import static me.furnace.main.PortableFurnace.CO1;
import static me.furnace.main.PortableFurnace.M1;
import static me.furnace.main.PortableFurnace.V;

import java.util.Arrays;
import java.util.List;

import me.furnace.manager.IFurnace;
import me.furnace.manager.IFurnaceID;
import me.furnace.manager.IFurnaceMaterial;
import me.furnace.manager.IFurnaceWriter;
import me.furnace.utils.XMaterial;

import org.bukkit.entity.Player;
import org.bukkit.event.Event.Result;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;

public class IListener {
	
	/**
	 * Only plain left and right clicks pass. Shift, number-key and other click types are denied
	 * wherever this list is checked.
	 */
	private static List<ClickType> ALLOWED_CLICKS = Arrays.asList(ClickType.RIGHT, ClickType.LEFT);
	/**
	 * Only pickup and place actions pass. Others, such as moving an item to the other inventory or
	 * swapping it with the cursor, are denied while this GUI is on top.
	 */
	private static List<InventoryAction> ALLOWED_ACTIONS = 
			Arrays.asList(InventoryAction.PICKUP_ALL,
					InventoryAction.PICKUP_HALF,
					InventoryAction.PLACE_ALL,
					InventoryAction.PLACE_ONE,
					InventoryAction.PLACE_SOME);
	
	public static Listener listener(Inventory inv, Player user, BukkitTask btask) {
		// Returns null when any argument is null.
		if (inv == null || user == null || btask == null) return null;
		return new Listener() { 
			
			@EventHandler
			public void drag(InventoryDragEvent e) {
				Inventory t = e.getView().getTopInventory();
				Inventory b = e.getView().getBottomInventory();
				
				// Bukkit delivers every drag to every registered listener, so each handler first
				// checks that this GUI is the top inventory.
				if (!t.equals(inv)) return;

				// Any drag in this view is denied, even one that touches only the player's own
				// slots.
				if (b.getType() == InventoryType.PLAYER) { e.setCancelled(true); e.setResult(Result.DENY); return; }
			}
			
			@EventHandler
			public void click(InventoryClickEvent e) {

				Inventory c = e.getClickedInventory();
				Inventory t = e.getView().getTopInventory();
				Inventory b = e.getView().getBottomInventory();
				
				// A click outside both inventories has no clicked inventory and is left alone.
				if (c == null) return;
				
				// Only plain left/right clicks in the player inventory
				if (c.getType() == InventoryType.PLAYER && t.equals(inv)) {
					if (!ALLOWED_CLICKS.contains(e.getClick())) { e.setCancelled(true); e.setResult(Result.DENY); return; } 
				}
				
				if (t.equals(inv) && b.getType() == InventoryType.PLAYER) {
					// This check covers clicks in both halves of the view. A shift-click from the
					// player's inventory therefore cannot push items into the GUI.
					if (!ALLOWED_ACTIONS.contains(e.getAction())) { e.setCancelled(true); e.setResult(Result.DENY); return; }

					// With an item on the cursor, slot 10 takes only items IFurnaceMaterial marks as
					// SMELTING, slot 28 only FUEL, and slot 24 nothing. This makes the result slot
					// take-only.
					if (c.getType() == InventoryType.CHEST && e.getSlot() == 10) if (e.getCursor().getAmount() > 0) if (!(new IFurnaceMaterial(e.getCursor()).SMELTING)) { e.setCancelled(true); e.setResult(Result.DENY); return; }
					if (c.getType() == InventoryType.CHEST && e.getSlot() == 28) if (e.getCursor().getAmount() > 0) if (!(new IFurnaceMaterial(e.getCursor()).FUEL)) { e.setCancelled(true); e.setResult(Result.DENY); return; }
					if (c.getType() == InventoryType.CHEST && e.getSlot() == 24) if (e.getCursor().getAmount() > 0) { e.setCancelled(true); e.setResult(Result.DENY); return; }
					
				}

				// Canceller
				if (c.equals(inv)) {
					final int s = e.getSlot();
					final ItemStack i = e.getCurrentItem();

					// Repeats the click-type check for clicks made inside the GUI itself.
					if (!ALLOWED_CLICKS.contains(e.getClick())) { e.setCancelled(true); e.setResult(Result.DENY); return; } 
					// An empty slot needs no further checks, so placing into it stands as allowed
					// above.
					if (i == null) return;
					// Slot 48 holds the menu arrow. The click is cancelled and the player runs the
					// command instead.
					if (s == 48) { e.setCancelled(true); user.performCommand("pf menu"); return; }
					if (s == 24) { 
						// The click is not cancelled, so the stack still moves. XP is worked out
						// from the amount taken (half, rounded up, on a right click) and the item's XP value.
						int xp = M1.exp(e.getAction() == InventoryAction.PICKUP_HALF ? (i.getAmount() + 1) / 2 : i.getAmount(), new IFurnaceMaterial(i).XP);
						// For example, a right click on 5 items passes 3 to M1.exp. The XP goes to
						// the user bound to this listener.
						user.giveExp(xp); return; }
					
					// Response slots
					if (XMaterial.fromString(i.getType().name())       == XMaterial.BLAZE_POWDER ||
							XMaterial.fromString(i.getType().name())   == XMaterial.IRON_BARS ||
							i.getType().name().toLowerCase().endsWith("_glass_pane"))
							{
						// Status icons and every item whose type ends in _glass_pane stay fixed.
						// Items of any other type in the GUI can still be moved.
						e.setCancelled(true);
						e.setResult(Result.DENY);
						
					}
					
				}
			}

			@EventHandler
			public void close(InventoryCloseEvent e) {
				final Inventory gui = e.getInventory();

				if (gui.equals(inv)) {
					// Slots 10, 24 and 28 are read here, then stored through IFurnaceWriter below.
					// This is what carries the contents over to the next open.
					final ItemStack i_s = inv.getItem(10);
					final ItemStack i_r = inv.getItem(24);
					final ItemStack i_f = inv.getItem(28);
					
					final Player p = (Player) e.getPlayer();
					// The writer is keyed by the player alone and is created before the player's
					// OPEN_INV_ID entry is removed below.
					final IFurnaceWriter writer = new IFurnaceWriter(new IFurnaceID(p));
					final String msg = CO1.getMsg("gui_close", user);
					
					// Cancelling the task stops tick, so burn and cook times no longer count down
					// once the GUI is closed.
					btask.cancel();
					V.actionbar_send(p, msg);
					if (CO.getBoolean("bar"))
						V.bossbar_sendBlank(p, false);
					
					writer.u_ls(M1.itemToObject(i_s))
					.u_lr(M1.itemToObject(i_r))
					.u_lf(M1.itemToObject(i_f));
					
					IFurnace.OPEN_INV.remove(p);
					// Unregistering here keeps listeners from piling up, since a new one is
					// registered each time the GUI opens.
					HandlerList.unregisterAll(this);
					IFurnaceID.OPEN_INV_ID.remove(p);
					return;
				}
			}
		};
	}
	
}
