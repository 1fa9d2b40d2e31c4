/*
 * Drives a furnace window with console lines and checks its slot rules and how smelting, fuel and
 * the result slot behave. Each test either opens furnace 1, which the opped steve creates, or
 * loads a prepared database.dat. Items go in with put, which gives them and clicks them from slot
 * 54 into a window slot, and time passes only through tick lines. Slots 10, 28 and 24 serve as
 * input, fuel and result, while 3 and 19 hold status items that follow the furnace's state.
 * Results are read from show output and from the lines steve was shown.
 */
package me.furnace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The furnace window, its click rules and its smelting branches. */
public class FurnaceWindowTest extends ServerTest {

	/**
	 * Steve is made operator before the pf subcommands, since a player without the permission is
	 * refused them.
	 */
	private void open() throws Exception {
		start(false, "join steve", "op steve", "steve /pf create 1", "steve /pf open 1");
	}

	@Test
	public void smeltsOnTicksAndKeepsTheSlotsWhenClosed() throws Exception {
		open();
		put("steve", "IRON_ORE", 3, 10);
		put("steve", "COAL", 1, 28);
		// 250 ticks are enough for one ore: one ingot lands in slot 24, the ore drops from 3 to 2,
		// and the single coal leaves slot 28 to burn.
		run("tick 250");
		assertTrue(slot("steve", 24).contains("IRON_INGOT x 1"));
		assertTrue(slot("steve", 10).contains("IRON_ORE x 2"));
		assertNull(slot("steve", 28));
		// While burning, slot 19 shows blaze powder and slot 3 a red pane; idle, they show iron
		// bars and an orange pane, as the next test checks.
		assertTrue(slot("steve", 19).contains("BLAZE_POWDER"));
		assertTrue(slot("steve", 3).contains("RED_STAINED_GLASS_PANE"));
		// saw searches every line shown so far, so this matches the bar sent as smelting began,
		// still at 0%.
		assertTrue(saw("steve", "bossbar: WHITE PROGRESS Furnace #1 is smelting 1 Iron ore using Coal, 0% done"));
		assertTrue(saw("steve", "actionbar: DONE! You received 1 Iron ingot."));
		// Reopening after a close shows that the slots belong to the furnace, not to the window.
		run("close steve", "steve /pf open 1");
		assertTrue(slot("steve", 10).contains("IRON_ORE x 2"));
		assertTrue(slot("steve", 24).contains("IRON_INGOT x 1"));
		run("click steve 48 left");
		assertEquals("window opened: List of furnaces", last("steve", "window"));
	}

	@Test
	public void refusesWrongItemsShiftClicksDragsAndTakingPanes() throws Exception {
		open();
		// Steve picks the diamond up from slot 54 and tries to drop it into input, fuel and result
		// and to drag it over 10 and 11. Each move is refused, so the diamond stays on the cursor.
		run("give steve DIAMOND 1", "click steve 54 left", "click steve 10 left", "click steve 28 left", "click steve 24 left", "drag steve 10 11");
		assertNull(slot("steve", 10));
		assertNull(slot("steve", 28));
		assertNull(slot("steve", 24));
		assertTrue(printed("show steve").contains("steve cursor: ItemStack{DIAMOND x 1}"));
		// The diamond goes back to slot 54, a shift-click must not carry it into the input, and
		// clicks on the status slots 3 and 19 must not take their items, so the cursor ends empty.
		run("click steve 54 left", "click steve 54 left shift", "click steve 3 left", "click steve 19 left");
		assertNull(slot("steve", 10));
		assertTrue(slot("steve", 3).contains("ORANGE_STAINED_GLASS_PANE"));
		assertTrue(slot("steve", 19).contains("IRON_BARS"));
		assertTrue(printed("show steve").contains("steve cursor: empty"));
	}

	@Test
	public void resultGivesXpForTheAmountTaken() throws Exception {
		// Preloads furnace 1 with five gold ingots in the result slot and nothing burning or
		// smelting.
		furnace("COOKTIME: 0", "BURNTIME: 0", "BURNING: false", "SMELTING: false", "L_RESULT: [GOLD_INGOT, 5]");
		start(false, "join steve", "op steve", "steve /pf open 1", "click steve 24 right");
		// The xp line shows the gain, then the total in brackets: the right click took 3 of the 5
		// ingots for 3 xp.
		assertEquals("xp: +3 (3)", last("steve", "xp"));
		// The 3 ingots are dropped into slot 54 to free the cursor, and a left click takes the
		// other 2 for +2, total 5, one xp per ingot here.
		run("click steve 54 left", "click steve 24 left");
		assertEquals("xp: +2 (5)", last("steve", "xp"));
	}

	@Test
	public void refuelsFromTheFuelSlotThenStopsWithoutFuel() throws Exception {
		open();
		put("steve", "COBBLESTONE", 1, 10);
		put("steve", "STICK", 2, 28);
		// One tick is enough to pull one stick from the fuel slot into burning, leaving one.
		run("tick 1");
		assertTrue(slot("steve", 28).contains("STICK x 1"));
		// After 70 more ticks the second stick has been taken, and there is no out-of-fuel message
		// yet.
		run("tick 70");
		assertNull(slot("steve", 28));
		assertFalse(saw("steve", "left with no fuel"));
		// Within 60 more ticks both sticks burn out before the cobblestone is done, so the message
		// appears, the cobblestone stays and no result exists.
		run("tick 60");
		assertTrue(saw("steve", "actionbar: Furnace #1 left with no fuel while it was smelting."));
		assertTrue(slot("steve", 10).contains("COBBLESTONE x 1"));
		assertNull(slot("steve", 24));
	}

	@Test
	public void anEmptiedInputStopsSmeltingAndPuttingItBackRestarts() throws Exception {
		open();
		put("steve", "IRON_ORE", 1, 10);
		put("steve", "COAL", 1, 28);
		// Taking the ore onto the cursor while coal burns turns the bar into plain burning;
		// putting it back brings the smelting bar at 0% again.
		run("tick 5", "click steve 10 left", "tick 3");
		assertTrue(last("steve", "bossbar: ").contains("Furnace #1 is currently burning"));
		run("click steve 10 left", "tick 3");
		assertTrue(last("steve", "bossbar: ").contains("Furnace #1 is smelting 1 Iron ore using Coal, 0% done"));
	}

	@Test
	public void aResultOfAnotherKindOrAFullOneStopsSmelting() throws Exception {
		// Both furnaces are steve's: furnace 1 holds one gold ingot as its result and furnace 2
		// holds 63 iron ingots.
		write("database.dat", "USERS_V1:\n  steve: [1, 2]\nDATABASE_V1:\n"
				+ "  steve|1: {COOKTIME: 0, BURNTIME: 0, BURNING: false, SMELTING: false, L_RESULT: [GOLD_INGOT, 1]}\n"
				+ "  steve|2: {COOKTIME: 0, BURNTIME: 0, BURNING: false, SMELTING: false, L_RESULT: [IRON_INGOT, 63]}\n");
		start(false, "join steve", "op steve", "steve /pf open 1");
		put("steve", "IRON_ORE", 2, 10);
		put("steve", "COAL", 1, 28);
		// Iron cannot join a gold result, so the furnace does not start and the coal stays
		// unburnt.
		run("tick 5");
		assertTrue(saw("steve", "actionbar: Your result slot is full, empty the slot for the furnace to start smelting."));
		assertTrue(slot("steve", 28).contains("COAL x 1"));
		run("close steve", "steve /pf open 2");
		put("steve", "IRON_ORE", 2, 10);
		put("steve", "COAL", 1, 28);
		// The first ingot fills the 63 to 64, a full stack. The second ore then cannot be smelted,
		// so it stays and the bar falls back to burning.
		run("tick 250");
		assertTrue(slot("steve", 24).contains("IRON_INGOT x 64"));
		assertTrue(slot("steve", 10).contains("IRON_ORE x 1"));
		assertTrue(last("steve", "bossbar: ").contains("Furnace #2 is currently burning"));
	}
}
