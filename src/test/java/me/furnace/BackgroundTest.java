/*
 * Scripted joins, commands, item placements and ticks run against the test server to check that a
 * furnace keeps smelting with its window closed, warns about lost fuel or a full result, and shuts
 * its window once use permission is taken away.
 */
package me.furnace;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Smelting with the window closed, from the furnace's stored items. */
public class BackgroundTest extends ServerTest {

	@Test
	public void goesOnSmeltingWithTheWindowClosed() throws Exception {
		start(false, "join steve", "op steve", "steve /pf create 1", "steve /pf open 1");
		put("steve", "IRON_ORE", 2, 10);
		put("steve", "COAL", 1, 28);
		// Five ticks start smelting with the window open; the 450 closed ticks must cover both
		// ores, since the asserts expect two ingots in slot 24 and an empty slot 10.
		run("tick 5", "close steve", "tick 450");
		assertTrue(saw("steve", "actionbar: Your furnace #1 have finished smelting 1 Iron ore, 1 Iron ingot have been added in the furnace inventory."));
		run("steve /pf open 1");
		assertTrue(slot("steve", 24).contains("IRON_INGOT x 2"));
		assertNull(slot("steve", 10));
	}

	@Test
	public void runningOutOfFuelIsToldInChat() throws Exception {
		// The seeded furnace is burning with zero burn time while three ores remain, so the
		// fuel-out chat line is expected within two ticks of joining.
		furnace("COOKTIME: 5", "BURNTIME: 0", "BURNING: true", "SMELTING: true", "L_SMELTING: [IRON_ORE, 3]");
		start(false, "join steve", "op steve", "tick 2");
		assertTrue(saw("steve", "chat: |✦ PortableFurnace ✦| Furnace #1 left with no fuel while it was smelting, use /pf open to add more fuel."));
	}

	@Test
	public void aFullResultPausesAndTheInputIsKeptAfterTheFuelIsOut() throws Exception {
		// 63 ingots plus one smelt make a full stack of 64, so only one of three ores is used and
		// two stay in slot 10.
		furnace("COOKTIME: 0", "BURNTIME: 50", "BURNING: true", "SMELTING: true", "L_SMELTING: [IRON_ORE, 3]", "L_RESULT: [IRON_INGOT, 63]");
		start(false, "join steve", "op steve", "tick 60");
		assertTrue(saw("steve", "chat: |✦ PortableFurnace ✦ | Your result slot is full, empty the slot for the furnace #1 to start smelting."));
		run("steve /pf open 1");
		assertTrue(slot("steve", 24).contains("IRON_INGOT x 64"));
		assertTrue(slot("steve", 10).contains("IRON_ORE x 2"));
	}

	@Test
	public void anOpenWindowClosesWhenUseIsTakenAway() throws Exception {
		start(false, "join alex", "perm alex portablefurnace.create", "perm alex portablefurnace.open", "perm alex portablefurnace.use",
				"alex /pf create 1", "alex /pf open 1", "tick 1", "unperm alex portablefurnace.use", "tick 1");
		assertTrue(saw("alex", "actionbar: ✘ Inventory have been closed, items have been saved."));
		assertTrue(saw("alex", "subtitle: You must have permission."));
		assertTrue(printed("show alex").contains("alex window: alex"));
	}
}
