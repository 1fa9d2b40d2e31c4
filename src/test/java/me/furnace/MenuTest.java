/*
 * Checks the furnace menu and creating a furnace from chat. The menu lists one head per furnace
 * from slot 10: a left click opens that furnace and a right click deletes it. Clicks in the
 * player's own inventory move nothing, and slot 49 closes the menu. Slot 52 starts a chat prompt
 * whose answer creates a furnace and stays out of public chat, and quitting removes the boss bar.
 */
package me.furnace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The menu and creating a furnace from an ID typed in chat. */
public class MenuTest extends ServerTest {

	@Test
	public void menuListsHeadsThatOpenAndDelete() throws Exception {
		start(false, "join steve", "op steve", "steve /pf create 1", "steve /pf create 2", "steve /pf menu", "tick 2");
		String head = slot("steve", 10);
		assertTrue(head, head.contains("PLAYER_HEAD x 1, owner=SampleUserA, name=♦ Furnace ID #1 ♦, lore=[1, ➢ Progress: 0%, ➢ Burning: false"));
		assertTrue(slot("steve", 11).contains("name=♦ Furnace ID #2 ♦"));
		// Steve cannot pick up the diamond from slot 54 while the menu is open, so the cursor
		// stays empty.
		run("click steve 0 left", "give steve DIAMOND 1", "click steve 54 left");
		assertTrue(printed("show steve").contains("steve cursor: empty"));
		run("click steve 11 right");
		assertTrue(saw("steve", "subtitle: Furnace with ID 2 have been deleted"));
		run("steve /pf menu", "tick 2", "click steve 10 left");
		assertEquals("window opened: Portable Furnace ID #1", last("steve", "window"));
		run("steve /pf menu", "click steve 49 left");
		// After slot 49, the open window is steve's own, and the close notice arrives as an action
		// bar.
		assertTrue(printed("show steve").contains("steve window: steve"));
		assertEquals("actionbar: ✘ Inventory have been closed, items have been saved. ✘ ", last("steve", "actionbar"));
	}

	@Test
	public void anIdTypedAfterTheEmeraldCreatesThatFurnace() throws Exception {
		// abc is refused as not a number and 5 creates furnace 5; neither reaches alex. hello
		// comes after the prompt has ended, so it goes out as normal chat.
		start(false, "join steve", "join alex", "op steve", "steve /pf menu", "click steve 52 left", "steve abc", "steve 5", "steve hello");
		assertTrue(saw("steve", "chat: |✦ PortableFurnace ✦ | Type in the chat the ID of the furnace you wish to create."));
		assertTrue(saw("steve", "subtitle: The ID must be a number"));
		assertTrue(saw("steve", "subtitle: Furnace with ID 5 have been created"));
		assertFalse(saw("alex", "<steve> abc"));
		assertFalse(saw("alex", "<steve> 5"));
		assertTrue(saw("alex", "chat: <steve> hello"));
		// A kick between the prompt and the answer drops the prompt, so 6 becomes public chat and
		// creates nothing.
		run("steve /pf menu", "click steve 52 left", "kick steve", "join steve", "steve 6");
		assertTrue(saw("alex", "chat: <steve> 6"));
		assertFalse(saw("steve", "ID 6 have been created"));
	}

	@Test
	public void quittingClearsTheBossBar() throws Exception {
		start(false, "join steve", "op steve", "steve /pf create 1", "steve /pf open 1");
		put("steve", "COBBLESTONE", 1, 10);
		put("steve", "COAL", 1, 28);
		// The last boss bar line steve received after quitting is its removal.
		run("tick 3", "quit steve");
		assertTrue(last("steve", "bossbar").startsWith("bossbar removed"));
	}
}
