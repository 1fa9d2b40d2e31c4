/*
 * Follows the plug-in through enable, disable, reload and a second enable on the same data folder.
 * It checks the console banner, the settings.dat written at enable, and that furnaces outlive a
 * restart through database.dat, which stop writes and the next start reads and then removes.
 * Reload keeps furnaces in memory, even when the save fails. Settings from a prepared settings.dat
 * override the defaults key by key, and placeholders are filled only once PlaceholderAPI has been
 * found.
 */
package me.furnace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

/** Enable and disable, the database round trip, reload and settings. */
public class LifecycleTest extends ServerTest {

	@Test
	public void enableWritesSettingsDisableSavesFurnacesAndTheNextEnableReadsThem() throws Exception {
		start(false, "join steve", "op steve", "steve /pf create 1", "steve /pf open 1");
		for (String line : new String[] { ">> VERSION-= 1.0", ">> AUTHOR-= PortableFurnace team", ">> NEW VERSION-= No",
				">> BUKKIT VERSION-= v1_13_R2", ">> MAIN CLASS-= me.furnace.main.PortableFurnace", "Plugin have been enabled!" })
			assertTrue(line, server.out.contains(line));
		Map<String, Object> settings;
		// settings.dat is YAML, so loading it shows the defaults enable wrote, including the
		// nested msgv1 message section and the list of ten menu lore lines.
		try (InputStream in = new FileInputStream(data("settings.dat"))) {
			settings = new Yaml().load(in);
		}
		assertEquals(true, settings.get("debug"));
		assertEquals("portablefurnace.create.admin", settings.get("permission_create_admin"));
		assertEquals(4, settings.get("effect_radius"));
		assertEquals(10, ((List<?>) settings.get("menu_furnace_lores")).size());
		assertEquals("&cYou can't have more than &545 &cfurnaces created", ((Map<?, ?>) settings.get("msgv1")).get("furnace_max"));

		put("steve", "COBBLESTONE", 5, 10);
		// Stopping and shutting down disables the plug-in, which saves the five cobblestone left
		// in slot 10 into database.dat.
		run("stop");
		server.shutdown();
		assertTrue(server.out.contains("Plugin have been disabled :("));
		assertTrue(new String(java.nio.file.Files.readAllBytes(data("database.dat").toPath()), "UTF-8").contains("COBBLESTONE"));

		// A new start on the same folder reads database.dat and deletes it, and the cobblestone is
		// back in the input slot.
		start(false, "join steve", "op steve");
		assertFalse(data("database.dat").exists());
		run("steve /pf open 1");
		assertTrue(slot("steve", 10).contains("COBBLESTONE x 5"));
	}

	@Test
	public void reloadKeepsFurnacesAndDisableStopsTheCommand() throws Exception {
		// Alex is not operator, so rl and d are each refused, giving exactly two permission
		// subtitles.
		start(false, "join steve", "join alex", "op steve", "steve /pf create 1", "alex /pf rl", "alex /pf d");
		assertEquals(2, count("alex", "subtitle: You must have permission."));
		run("steve /pf rl", "steve /pf open 1");
		assertTrue(saw("steve", "subtitle: Plugin have been reloaded."));
		assertEquals("window opened: Portable Furnace ID #1", last("steve", "window"));
		// The console pf command reloads as well, and closes the window steve just opened with the
		// saved-items notice.
		assertTrue(printed("pf").contains("|✦ PortableFurnace ✦ | Plugin have been reloaded."));
		assertTrue(saw("steve", "Inventory have been closed, items have been saved."));
		// Once d has run, the pf command is gone, so /pf menu gets the server's unknown-command
		// reply.
		run("steve /pf d", "steve /pf menu");
		assertTrue(saw("steve", "subtitle: Plugin have been disabled, you must reload the server to enable it."));
		assertEquals("chat: Unknown command. Type \"/help\" for help.", last("steve", "chat"));
	}

	@Test
	public void aFailedSaveKeepsTheFurnacesForTheReload() throws Exception {
		start(false, "join steve", "op steve", "steve /pf create 1");
		// A directory in place of database.dat makes the save fail: the success line must not
		// appear, and furnace 1 must still open, so the furnaces were not cleared.
		data("database.dat/unwritable").mkdirs();
		assertFalse(printed("pf").contains("|✦ PortableFurnace ✦ | Saved 1 furnaces in database.dat file, maps have been cleared."));
		run("steve /pf open 1");
		assertEquals("window opened: Portable Furnace ID #1", last("steve", "window"));
	}

	@Test
	public void settingsComeFromSettingsDatAndEmptyKeysGetTheirDefaults() throws Exception {
		// Only some keys are set, and noperm is empty, so its default text is used. The title, bar
		// colour and style, waiting pane colour and create permission come from this file.
		write("settings.dat", "debug: false\nbar_color: red\nbar_style: notched_6\ngui_glass_waiting: blue\n"
				+ "permission_create: custom.create\nmsgv1:\n  title: My title\n  noperm: ''\n");
		// Steve is not operator: custom.create lets him create, but menu needs a permission he
		// lacks, so he gets the default noperm subtitle.
		start(false, "join steve", "perm steve custom.create", "perm steve portablefurnace.open", "perm steve portablefurnace.use", "steve /pf create 1", "steve /pf menu");
		assertTrue(saw("steve", "title: My title"));
		assertTrue(saw("steve", "subtitle: Furnace with ID 1 have been created"));
		assertTrue(saw("steve", "subtitle: You must have permission."));
		// With debug false, this console line is not printed.
		assertFalse(server.out.contains("|✦ PortableFurnace ✦ | Events have been registered, ready for use."));
		run("steve /pf open 1");
		// gui_glass_waiting sets the colour of the slot 3 pane before smelting starts.
		assertTrue(slot("steve", 3).contains("BLUE_STAINED_GLASS_PANE"));
		put("steve", "COBBLESTONE", 1, 10);
		put("steve", "COAL", 1, 28);
		run("tick 3");
		// bar_color and bar_style reach the boss bar in upper case.
		assertTrue(last("steve", "bossbar: ").startsWith("bossbar: RED NOTCHED_6 Furnace #1 is smelting"));
	}

	@Test
	public void placeholdersAreFilledOnceThePlaceholderApiIsFound() throws Exception {
		write("settings.dat", "msgv1:\n  furnace_create: Made %ID% for %player_name%\n");
		// start(true) lets the plug-in find PlaceholderAPI. The create before tick 20 still shows
		// %player_name%, and the one after fills it; %ID% is filled both times.
		start(true, "join steve", "op steve", "steve /pf create 1", "tick 20", "steve /pf create 2");
		assertTrue(saw("steve", "subtitle: Made 1 for %player_name%"));
		assertTrue(saw("steve", "subtitle: Made 2 for steve"));
	}
}
