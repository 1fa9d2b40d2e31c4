/*
 * Players with no rights, with single granted permissions or with op send /pf commands, and the
 * tests check the exact title, subtitle and chat lines that come back. They cover help for
 * malformed input, creating for oneself or another player, per-count create permissions, the
 * 45-furnace cap, deleting only empty furnaces, which furnace a bare open picks and how a negative
 * ID is treated.
 */
package me.furnace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Help, create, delete and open, with their refusals. */
public class CommandTest extends ServerTest {

	@Test
	public void helpForBarePfUnknownSubCommandsAndTooManyWords() throws Exception {
		// All four commands are malformed, and each sends the help list once, so the create line
		// is counted four times.
		start(false, "join steve", "steve /pf", "steve /pf foo", "steve /pf open 1 2", "steve /pf a b c d");
		assertEquals(4, count("steve", "chat: ➢ /pf create [ID] [<TARGET>]"));
	}

	@Test
	public void createForSelfAndOthersWithItsRefusals() throws Exception {
		// steve is not yet op here, so this first create is refused.
		start(false, "join steve", "join alex", "steve /pf create 1");
		assertTrue(saw("steve", "subtitle: You must have permission."));
		// After op, creating ID 1 twice gives one success and one exists message; naming alex
		// makes ID 2 his, so both players get a message.
		run("op steve", "steve /pf create 1 bob", "steve /pf create x", "steve /pf create 1", "steve /pf create 1", "steve /pf create 2 alex");
		assertTrue(saw("steve", "subtitle: Player bob was not found, make sure he is online"));
		assertTrue(saw("steve", "subtitle: The ID must be a number"));
		assertTrue(saw("steve", "title: ♦ PortableFurnace ♦"));
		assertTrue(saw("steve", "subtitle: Furnace with ID 1 have been created"));
		assertTrue(saw("steve", "subtitle: Furnace with ID 1 already exists"));
		assertTrue(saw("alex", "subtitle: Furnace with ID 2 have been created"));
		assertTrue(saw("steve", "subtitle: You created alex's furnace with ID 2"));
	}

	@Test
	public void eachFurnaceAfterTheFirstNeedsItsCountPermission() throws Exception {
		// alex holds only portablefurnace.create, which allows one furnace at a time: ID 1 can be
		// created again after its delete, but a second one beside it is refused.
		start(false, "join alex", "join steve", "op steve", "perm alex portablefurnace.create", "perm alex portablefurnace.delete",
				"alex /pf create 1", "alex /pf delete 1", "alex /pf create 1", "alex /pf create 2");
		assertEquals(2, count("alex", "Furnace with ID 1 have been created"));
		assertTrue(saw("alex", "subtitle: You must have permission to create more furnaces"));
		run("steve /pf create 3 alex");
		assertTrue(saw("steve", "subtitle: Player alex must have permission for more furnaces"));
		// Granting portablefurnace.create.2 allows a second furnace and .3 a third, whether alex
		// or an op acting for him creates it.
		run("perm alex portablefurnace.create.2", "alex /pf create 2");
		assertTrue(saw("alex", "Furnace with ID 2 have been created"));
		run("perm alex portablefurnace.create.3", "steve /pf create 3 alex");
		assertTrue(saw("steve", "subtitle: You created alex's furnace with ID 3"));
	}

	@Test
	public void capIs45Furnaces() throws Exception {
		start(false, "join steve", "op steve");
		// 46 attempts by an op give 45 creations, and the cap message comes on the last one.
		for (int i = 1; i <= 46; i++) run("steve /pf create " + i);
		assertEquals(45, count("steve", "have been created"));
		assertTrue(saw("steve", "subtitle: You can't have more than 45 furnaces created"));
	}

	@Test
	public void deleteOnlyAnEmptyFurnaceWithItsRefusals() throws Exception {
		start(false, "join steve", "join alex", "op steve", "steve /pf create 1", "steve /pf create 2", "alex /pf delete 1");
		assertTrue(saw("alex", "subtitle: You must have permission."));
		run("steve /pf delete x", "steve /pf delete 1 bob", "steve /pf delete 9");
		assertTrue(saw("steve", "subtitle: The ID must be a number"));
		assertTrue(saw("steve", "subtitle: Player bob was not found"));
		assertTrue(saw("steve", "subtitle: Furnace with ID 9 was not found"));
		run("steve /pf open 2");
		// One cobblestone in slot 10 keeps furnace 2 non-empty, so its delete is refused, while
		// the empty furnace 1 is deleted and can no longer be opened.
		put("steve", "COBBLESTONE", 1, 10);
		run("close steve", "steve /pf delete 2", "steve /pf delete 1", "steve /pf open 1");
		assertTrue(saw("steve", "subtitle: Furnace must be empty before you can delete it"));
		assertTrue(saw("steve", "subtitle: Furnace with ID 1 have been deleted"));
		assertTrue(saw("steve", "subtitle: Furnace with ID 1 was not found"));
		assertFalse(saw("steve", "Furnace with ID 2 have been deleted"));
	}

	@Test
	public void openTheFirstOrAGivenFurnaceWithItsRefusals() throws Exception {
		start(false, "join steve", "join alex", "perm alex portablefurnace.open", "steve /pf open 1", "alex /pf open", "alex /pf open 1", "alex /pf open x");
		assertTrue(saw("steve", "subtitle: You must have permission."));
		assertTrue(saw("alex", "subtitle: You must create a furnace before you can open one"));
		assertTrue(saw("alex", "subtitle: Furnace with ID 1 was not found"));
		assertTrue(saw("alex", "subtitle: The ID must be a number"));
		// With furnaces 3 and 4 present, a bare open is expected to show ID 3.
		run("op steve", "steve /pf create 3", "steve /pf create 4", "steve /pf open");
		assertEquals("window opened: Portable Furnace ID #3", last("steve", "window"));
		run("close steve", "steve /pf open 4");
		assertEquals("window opened: Portable Furnace ID #4", last("steve", "window"));
		assertNull(slot("steve", 10));
	}

	@Test
	public void aNegativeIdMeansFurnaceZeroForCreateAndDelete() throws Exception {
		// An ID of -1 creates furnace 0, and delete -1 later removes it, leaving furnace 1 alone
		// in menu slot 10.
		start(false, "join alex", "op alex", "alex /pf create -1", "alex /pf create 1", "tick 2", "alex /pf open 0");
		assertTrue(saw("alex", "subtitle: Furnace with ID 0 have been created"));
		assertEquals("window opened: Portable Furnace ID #0", last("alex", "window"));
		run("close alex", "alex /pf delete -1", "alex /pf menu", "tick 2");
		assertTrue(saw("alex", "subtitle: Furnace with ID 0 have been deleted"));
		assertTrue(slot("alex", 10).contains("Furnace ID #1"));
		assertNull(slot("alex", 11));
	}
}
