/*
 * Opens a player's portable furnace GUI and drives it on every server tick. makeInv paints a
 * 54-slot chest and loads slots 10, 24 and 28 from the stored IFurnace. It then starts a repeating
 * task that calls tick, registers the IListener and opens the view. tick reloads the stored
 * furnace, repaints the panes through IGlass and counts burn and cook times down by one through
 * IFurnaceWriter. It hands the start and finish steps to IMechanicsUtils, which changes stacks in
 * the live inventory and writes the new state.
 */
package me.furnace.mechanics;

import static me.furnace.main.PortableFurnace.CO;
import static me.furnace.main.PortableFurnace.CO1;
import static me.furnace.main.PortableFurnace.M1;
import static me.furnace.main.PortableFurnace.P;
import static me.furnace.main.PortableFurnace.PM;
import static me.furnace.main.PortableFurnace.S;
import static me.furnace.main.PortableFurnace.SC;
import static me.furnace.main.PortableFurnace.V;
import static me.furnace.mechanics.IGlass.CORNERS_GLASS;
import static me.furnace.mechanics.IGlass.CORNERS_S;
import static me.furnace.mechanics.IGlass.RESPONSE_S;
import static me.furnace.mechanics.IGlass.RESULT_GLASS;
import static me.furnace.mechanics.IGlass.RESULT_S;
import static me.furnace.mechanics.IGlass.SLOTS_S;
import static me.furnace.mechanics.IGlass.SMELTING_GLASS;
import static me.furnace.mechanics.IGlass.WAITING_GLASS;

import me.furnace.manager.IFurnace;
import me.furnace.manager.IFurnaceID;
import me.furnace.manager.IFurnaceMaterial;
import me.furnace.manager.IFurnaceWriter;
import me.furnace.utils.XMaterial;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;

public class IMechanics {
	
	public boolean makeInv(Player p, int id) {
	if (p == null) return false;
	XMaterial glass = WAITING_GLASS;
	XMaterial center = XMaterial.IRON_BARS;
	final IFurnaceID iid = new IFurnaceID(p, id);
	// The player is recorded as having this GUI open before it is built. The close handler removes
	// both entries.
	IFurnace.OPEN_INV.add(p); IFurnaceID.OPEN_INV_ID.put(p, id);
	final String TITLE_GUI = CO1.getString("gui_title", true).replace("%ID%", "#" + id);
	// Slots 0 to 44 are filled with gray panes below. The bottom row (45 to 53) is left for
	// response panes and the arrow in slot 48.
	final Inventory inv = S.createInventory(null, 54, TITLE_GUI);
	
	for (int i = 0; i < 45; i++) {
	M1.setSlot(p, inv, XMaterial.GRAY_STAINED_GLASS_PANE, i);
	}
	
	// Smelting, result and fuel slots
	for (int i : SLOTS_S) M1.setSlot(p, inv, XMaterial.AIR, i);
	
	final IFurnace f = new IFurnace(iid);
	// These first colours come from the stored state. The first tick repaints them through IGlass.
	if (f.SMELTING) { glass = SMELTING_GLASS; center = XMaterial.BLAZE_POWDER; }
	
	// The stored stacks go in after the AIR blanks, so they replace them.
	inv.setItem(10, f.L_SMELTING);
	inv.setItem(24, f.L_RESULT);
	inv.setItem(28, f.L_FUEL);
	
	// Fire
	M1.setSlot(p, inv, center, 19);
	
	// Corners slots
	for (int i : CORNERS_S) M1.setSlot(p, inv, CORNERS_GLASS, i);

	// Result and response slots
	for (int i : RESULT_S)   M1.setSlot(p, inv, RESULT_GLASS, i);
	for (int i : RESPONSE_S) M1.setSlot(p, inv, glass, i);
	
	M1.setSlot(p, inv, XMaterial.ARROW, "&5&l&nGo to the furnaces menu", null, 48);

	// A delay of 1 and a period of 1 make tick run on every server tick, so every time value in
	// tick counts ticks.
	final BukkitTask btask = 
			SC.runTaskTimer(P, new Runnable() {
		
		@Override
		public void run() {
			// The slots are read fresh on each run, so changes the player makes between ticks are
			// seen.
			final ItemStack fuelS   = inv.getItem(28);
			final ItemStack resultS = inv.getItem(24);
			final ItemStack smeltS  = inv.getItem(10);

			tick(p, iid, inv, smeltS, fuelS, resultS, id);
			
			return;
		}
	}, 1, 1);
	
	// The listener gets the task so that closing the GUI can cancel it.
	Listener lis = IListener.listener(inv, p, btask);
	
	PM.registerEvents(lis, P);
	
	// The inventory is opened only after the listener is registered, so the player's first clicks
	// are already filtered.
	p.openInventory(inv);
	
	return true;
	}
	/**
	 * pfurnace is built once at the start. The checks below therefore see its fields, not what writer
	 * writes during this tick.
	 */
	private void tick(Player p, IFurnaceID iid, Inventory inv, ItemStack smeltS, ItemStack fuelS, ItemStack result, int id) {
		final IFurnace pfurnace = new IFurnace(iid);
		final IFurnaceWriter writer = new IFurnaceWriter(iid);
		final IFurnaceMaterial f = new IFurnaceMaterial(fuelS);
		final IFurnaceMaterial s = new IFurnaceMaterial(smeltS);
		final IMechanicsUtils mu = new IMechanicsUtils(p, iid, pfurnace, f, s, writer, result, smeltS, fuelS, id);
		
		// The panes are painted before any write in this tick, so they show the state as it was
		// when the tick began.
		new IGlass(inv, p, pfurnace, s);

		if (!pfurnace.BURNING) { 
			
			if (CO.getBoolean("bar"))
				V.bossbar_sendBlank(p, true);
			
			// Start fuel
			if (s.SMELTING && f.FUEL) {
				mu.not_burning(inv);
			}
		} else if (pfurnace.BURNING) {
			String msg = M1.msgVars(iid, "furnace_burning", id);

			// With a burn time of 2, the tick writes 1, the next tick writes 0, and the tick after
			// that reads 0 and calls finish_burning.
			if (pfurnace.BURN_TIME > 0) writer.u_bt(pfurnace.BURN_TIME - 1);
			if (pfurnace.BURN_TIME == 0) mu.finish_burning(inv);
			
			if (!pfurnace.SMELTING && s.SMELTING) {
				// A new cook starts only while fuel burns, no cook is stored, and slot 10 can be
				// smelted.
				mu.not_smelting();
			}
			
			if (pfurnace.SMELTING) msg = M1.msgVars(iid, "furnace_smelting", id);
			
			if (CO.getBoolean("bar"))
				M1.sendBar(p, msg);
			else
				V.actionbar_send(p, msg);
			
			// If nothing is smelting so we clear everything
			if (pfurnace.SMELTING && smeltS == null) {
				// Only the cook is stopped. Burning goes on and the burn time keeps counting down.
				writer.u_s(false).u_ct(0).u_cs(null).u_cr(null);  return; }
			
			// If the item in the smelting slot can't be smelted
			if (pfurnace.SMELTING && !s.SMELTING) {
				writer.u_s(false).u_ct(0).u_cs(null).u_cr(null);  return; }
			
			// Result slot holds a different item
			if (pfurnace.SMELTING && result != null && M1.toMaterial(result) != s.RESULT) {
				msg = M1.msgVars(iid, "furnace_clearslot", id);
				writer.u_s(false).u_ct(0).u_cs(null).u_cr(null);
				V.actionbar_send(p, msg);
				return;
			}
			// CTime is still on
			if (pfurnace.SMELTING && pfurnace.COOK_TIME > 0) {
				// With a cook time of 3, the ticks write 2, 1 and 0, and the fourth tick finishes
				// the cook.
				writer.u_ct(pfurnace.COOK_TIME - 1); return; }
			
			// Finish smelting
			if (pfurnace.SMELTING && pfurnace.COOK_TIME == 0) {
				mu.finish_smelting(inv); return; }
		}
	}
	/**
	 * Holds one tick's snapshot: the furnace read from storage, the materials of the fuel and
	 * smelting items, and the three stacks read from the slots. Its methods change those stacks
	 * with setAmount, clear emptied slots with inv.setItem, and write the new state through the
	 * shared writer.
	 */
	private class IMechanicsUtils {
		
		private Player p;
		private IFurnace pfurnace;
		private IFurnaceMaterial f, s;
		private IFurnaceWriter writer;
		private IFurnaceID iid;
		private ItemStack result, i_f, i_s;
		private int id;
		
		public IMechanicsUtils(Player p, IFurnaceID iid, IFurnace pfurnace, IFurnaceMaterial f, IFurnaceMaterial s, IFurnaceWriter writer, ItemStack result, ItemStack smeltS, ItemStack fuelS, int id) {
			this.p = p;
			this.pfurnace = pfurnace;
			this.id = id;
			this.f = f;
			this.s = s;
			this.writer = writer;
			this.iid = iid;
			this.i_f = fuelS;
			this.result = result;
			this.i_s = smeltS;
		}
		
		/**
		 * Starts a cook without using fuel. It needs the result slot to be empty, or to hold fewer
		 * than 64 of the recipe's output. Otherwise it only shows the clear-slot message and
		 * changes no state, so the next tick tries again.
		 */
		private void not_smelting() {
			final ItemStack r = s.RESULT.parseItem();

			
			if (result == null) {
				
				M1.sendEffect(p, "start_smelting");
				// Start smelting
				writer.u_s(true).u_ct(pfurnace.COOK_TIME_DEFAULT)
				.u_cs(M1.toName(i_s))
				.u_cr(M1.toName(r)); return;
			}
			
			int amount = result.getAmount();
			
			// Result not full and matches the recipe
			if (amount < 64 && M1.toMaterial(result) == s.RESULT) {
				M1.sendEffect(p, "start_smelting");
				// Start smelting
				writer.u_s(true).u_ct(pfurnace.COOK_TIME_DEFAULT)
				.u_cs(M1.toName(i_s))
				.u_cr(M1.toName(r));
				
				return;
			} else {
				// Clear the result slot
				final String msg = M1.msgVars(iid, "furnace_clearslot", id);
				V.actionbar_send(p, msg);
			}
		}
		private void finish_smelting(Inventory inv) {
			final ItemStack r = s.RESULT.parseItem();

			String msg = M1.msgVars(iid, "furnace_smelting_done", id);
			
			// A stack of 1 is turned into AIR and slot 10 is emptied.
			if (i_s.getAmount() > 1) {
				i_s.setAmount(i_s.getAmount() - 1);
			} else {
				i_s.setType(XMaterial.AIR.parseMaterial());
				inv.setItem(10, null);
			}
			
			// tick returns earlier when the result does not match, so here the result is either
			// empty or the recipe's output.
			if (result != null) {
				if (M1.toMaterial(result) == s.RESULT) {
					result.setAmount(result.getAmount() + 1); }
			} else inv.setItem(24, r);

			// Send success message
			V.actionbar_send(p, msg);
			M1.sendEffect(p, "done_smelting");
			

			// Smelt again!
			if (s.SMELTING) {
				// Check that the result slot still has room and matches
				if (result != null) {
					// The amount here already includes the item just added. A stack of 63 becomes
					// 64, so no new cook starts and the clear-slot message is shown.
					int result_amount = result.getAmount();
					
					// Result not full and matches the recipe
					if (result_amount < 64 && M1.toMaterial(result) == s.RESULT) {
						// Start smelting again
						writer.u_s(true).u_ct(pfurnace.COOK_TIME_DEFAULT)
						.u_cs(M1.toName(i_s))
						.u_cr(M1.toName(r));
					} else {
						// Clear the result slot
						msg = M1.msgVars(iid, "furnace_clearslot", id);
						V.actionbar_send(p, msg);
						writer.u_s(false).u_ct(0).u_cs(null).u_cr(null);
					}
				} else {
					// Smelt again
					writer.u_s(true).u_ct(pfurnace.COOK_TIME_DEFAULT)
					.u_cs(M1.toName(i_s))
					.u_cr(M1.toName(r));
				}
			} else {
				// Nothing to smelt so false
				writer.u_s(false).u_ct(0).u_cs(null).u_cr(null);
			}
		}
		/**
		 * When a cook is running and slot 28 holds fuel, the burn time is reset to that fuel's
		 * value and one fuel item is used. The cook time is not touched, so the cook carries on.
		 * In every other case burning and smelting both stop.
		 */
		private void finish_burning(Inventory inv) {

			// Fuel ran out while smelting: refuel if possible
			if (pfurnace.SMELTING) {
				
				// No fuel but smelting
				if (!f.FUEL) {
					String msg = M1.msgVars(iid, "furnace_nofuel", id);
					V.actionbar_send(p, msg);
					M1.sendEffect(p, "end_smelting");
					// Stop smelting/burning etc...
					writer.u_s(false).u_b(false)
					.u_bt(0).u_ct(0)
					.u_cf(null).u_cs(null).u_cr(null);
					return;
				}

				final ItemStack r = s.RESULT.parseItem();
				
				// Fuel left but smelting so burn and smelt again
				writer.u_b(true).u_bt(f.BURN_TIME)
				.u_cf(M1.toName(i_f))
				.u_cs(M1.toName(i_s))
				.u_cr(M1.toName(r));
				// A single fuel item is turned into AIR and slot 28 is emptied.
				if (i_f.getAmount() > 1) {
					i_f.setAmount(i_f.getAmount() - 1);
				} else {
					i_f.setType(XMaterial.AIR.parseMaterial());
					inv.setItem(28, null);
				}
				
				return;
			}

			M1.sendEffect(p, "end_smelting");
			// Stop smelting/burning etc...
			writer.u_s(false).u_b(false)
			.u_bt(0).u_ct(0)
			.u_cf(null).u_cs(null).u_cr(null);
			return;
		}
		/**
		 * Starts the burn and the cook together and uses one fuel item. It does this only when the
		 * result slot is empty, or holds fewer than 64 of the recipe's output. Otherwise nothing
		 * is used and only the clear-slot message is shown.
		 */
		private void not_burning(Inventory inv) {
			final ItemStack r = s.RESULT.parseItem();

			// Empty result slot
			if (result == null) {
				// starts smelting
				writer.u_s(true).u_b(true)
				.u_bt(f.BURN_TIME).u_ct(pfurnace.COOK_TIME_DEFAULT)
				.u_cf(M1.toName(i_f))
				.u_cs(M1.toName(i_s))
				.u_cr(M1.toName(r));
				if (i_f.getAmount() > 1) {
					i_f.setAmount(i_f.getAmount() - 1);
				} else {
					i_f.setType(XMaterial.AIR.parseMaterial());
					inv.setItem(28, null);
				}
				
				M1.sendEffect(p, "start_smelting");
				return;
			}
			
			int amount = result.getAmount();
			
			// Result not full and matches the recipe
			if (amount < 64 && M1.toMaterial(result) == s.RESULT) {
				// starts smelting
				writer.u_s(true).u_b(true)
				.u_bt(f.BURN_TIME).u_ct(pfurnace.COOK_TIME_DEFAULT)
				.u_cf(M1.toName(i_f))
				.u_cs(M1.toName(i_s))
				.u_cr(M1.toName(r));
				M1.sendEffect(p, "start_smelting");
				if (i_f.getAmount() > 1) {
					i_f.setAmount(i_f.getAmount() - 1);
				} else {
					i_f.setType(XMaterial.AIR.parseMaterial());
					inv.setItem(28, null);
				}
				return;
			} else {
				// Clear the result slot
				String msg = M1.msgVars(iid, "furnace_clearslot", id);
				V.actionbar_send(p, msg);
			}
		}
	}
}
