/*
 * Checks three separate behaviours on the console-driven server. Commands with the bukkit: prefix
 * produce nothing, and rl or stop closes an open furnace window first. The update notice compares
 * the running version with the text at the source named by the portablefurnace.update system
 * property. The packet helpers on the plug-in's static V field, reached by reflection, deliver
 * chat, tab list, title, action bar and boss bar lines to a player.
 */
package me.furnace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.entity.Player;
import org.junit.Test;

/** The command guard, the update notice and the packet helpers. */
public class GuardUpdateVersionTest extends ServerTest {

	@Test
	public void bukkitPrefixedCommandsAreBlockedAndStopOrReloadCloseWindowsFirst() throws Exception {
		start(false, "join steve", "op steve", "steve /pf create 1", "steve /pf open 1");
		// printed returns only the console lines these commands added, so an empty list means
		// neither steve's nor the console's bukkit:version printed anything.
		assertTrue(printed("steve /bukkit:version", "bukkit:version").isEmpty());
		run("steve /rl");
		// rl with the window open closes it exactly once, with the saved-items notice.
		assertEquals(1, count("steve", "Inventory have been closed"));
		run("steve /pf open 1");
		// The window is reopened so that stop has one to close; its notice arrives as an action
		// bar.
		assertTrue(printed("stop").contains("steve actionbar: ✘ Inventory have been closed, items have been saved. ✘ "));
	}

	@Test
	public void anotherVersionAtTheUpdateSourceIsShownAtEnableAndToOperatorsOnJoin() throws Exception {
		// The source is a local file read through a file URI, holding 2.0, which differs from the
		// running 1.0 shown in the enable banner.
		File source = dir.newFile("version.txt");
		Files.write(source.toPath(), "2.0\n".getBytes(StandardCharsets.UTF_8));
		System.setProperty("portablefurnace.update", source.toURI().toString());
		try {
			// Only steve is made operator, and only steve gets the chat notice.
			start(false, "join steve", "join alex", "op steve", "tick 20");
			assertTrue(server.out.contains(">> NEW VERSION-= YES! 2.0"));
			assertTrue(saw("steve", "chat: |✦ PortableFurnace ✦ | It seems you are using a older version of portablefurnace plugin, new version available 2.0"));
			assertFalse(saw("alex", "new version available"));
			// With the file rewritten to the running 1.0, the console pf command reports no new
			// version, so the source is read again rather than kept from enable.
			Files.write(source.toPath(), "1.0\n".getBytes(StandardCharsets.UTF_8));
			assertTrue(printed("pf").contains(">> NEW VERSION-= No"));
		} finally {
			// Cleared even when an assertion fails, so later tests do not read this file.
			System.clearProperty("portablefurnace.update");
		}
	}

	@Test
	public void packetHelpersReachThePlayer() throws Exception {
		start(false, "join steve");
		// V is read as a public static field; each helper is then looked up by name and exact
		// parameter types.
		Object v = plugin.getClass().getField("V").get(null);
		Player p = server.player("steve");
		Class<?> c = v.getClass();
		c.getMethod("jsontext_send", Player.class, String.class, boolean.class, boolean.class, String.class, String.class)
				.invoke(v, p, "&aHello", true, true, "&bMore", "&c/pf menu");
		c.getMethod("tablist_send", Player.class, String.class, String.class).invoke(v, p, "Head", "Foot");
		c.getMethod("title_send", Player.class, String.class, String.class).invoke(v, p, "&aBig", "Small");
		c.getMethod("actionbar_send", Player.class, String.class).invoke(v, p, "Bar text");
		c.getMethod("bossbar_send", Player.class, String.class, boolean.class).invoke(v, p, "Boss", false);
		c.getMethod("bossbar_sendBlank", Player.class, boolean.class).invoke(v, p, false);
		// Quotes and a backslash must come through the JSON chat line unchanged, and with null
		// hover and click texts nothing is appended.
		c.getMethod("jsontext_send", Player.class, String.class, boolean.class, boolean.class, String.class, String.class)
				.invoke(v, p, "Say \"hi\" \\o/", false, false, null, null);
		c.getMethod("bossbar_send", Player.class, String.class, boolean.class).invoke(v, p, "One", false);
		// bossbar_sendBlank removes the bar last sent whether its flag is true or false, as the
		// expected list shows.
		c.getMethod("bossbar_sendBlank", Player.class, boolean.class).invoke(v, p, true);
		c.getMethod("bossbar_send", Player.class, String.class, boolean.class).invoke(v, p, "Two", false);
		run("tick 5");
		// The expected list is everything steve saw, in order. The title timings add no line, and
		// the & colour codes appear nowhere in the shown text.
		assertEquals(java.util.Arrays.asList("chat: Hello [hover: More] [click: /pf menu]", "tab: Head | Foot", "title: Big", "subtitle: Small",
				"actionbar: Bar text", "bossbar: WHITE PROGRESS Boss", "bossbar removed: Boss", "chat: Say \"hi\" \\o/",
				"bossbar: WHITE PROGRESS One", "bossbar removed: One", "bossbar: WHITE PROGRESS Two"), server.player("steve").seen);
	}
}
