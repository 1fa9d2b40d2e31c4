/*
 * Fills IConfiguration's static defaults map with one entry per setting path, keyed by the dotted
 * YAML path that IConfiguration reads. The IConfiguration constructor builds this object first and
 * then writes any default whose path is missing or empty in settings.dat back into the file.
 * Values are booleans, strings, an integer and a string list, matching the getters used to read
 * them. Keys under "msgv1." are the message texts that getMsg reaches by prepending that prefix,
 * so getMsg("noperm") reads "msgv1.noperm".
 */
package me.furnace.configuration;

import java.util.Arrays;

public class IConfigurationDefaults {

	/**
	 * put replaces any entry with the same path, so building this object again on a reload resets
	 * the same values rather than adding duplicates; the returned true is never read here.
	 */
	private boolean addDefault(String path, Object value) {
		IConfiguration.defaults.put(path, value);
		return true;
	}
	
	/**
	 * Order of the calls does not matter, since each path is a distinct map key.
	 */
	public IConfigurationDefaults() {
		addDefault("debug", true);
		
		addDefault("permission_use", "portablefurnace.use");
		addDefault("permission_open", "portablefurnace.open");
		addDefault("permission_menu", "portablefurnace.menu");
		addDefault("permission_reload", "portablefurnace.reload");
		addDefault("permission_create", "portablefurnace.create");
		addDefault("permission_delete", "portablefurnace.delete");
		addDefault("permission_create_admin", "portablefurnace.create.admin");
		addDefault("permission_delete_admin", "portablefurnace.delete.admin");
		
		addDefault("bar", true);
		addDefault("bar_style", "progress");
		addDefault("bar_color", "white");
	
		addDefault("menu_title", "&0&lList of furnaces");
		addDefault("menu_furnace_name", "&8♦ &5&nFurnace ID %ID%&r &8♦");
		// Read back through getStringList, which keeps only non-null, non-empty entries, so the
		// "&e" line survives as its own lore line.
		addDefault("menu_furnace_lores", Arrays.asList("&8&l➢ &bProgress: &d%PROGRESS%%", "&8&l➢ &bBurning: &r%BURNING%", "&8&l➢ &bBurning time left: &c%BURNTIME%", "&8&l➢ &bSmelting time left: &e%COOKTIME%", "&8&l➢ &bCurrent fuel: &r%FUEL%", "&8&l➢ &bCurrent smelting: &r%SMELTING%", "&e", "&7- Left-Click to open the furnace", "&7- Right-Click to delete the furnace", "&8-=-=-=-=-=-=-=-=-=-=-=-=-=-=-"));

		addDefault("gui_title", "&0&lPortable Furnace ID %ID%");
		addDefault("gui_glass_smelting", "red");
		addDefault("gui_glass_corners", "cyan");
		addDefault("gui_glass_waiting", "orange");
		addDefault("gui_glass_result", "green");
		addDefault("gui_glass_result_done", "purple");
		
		addDefault("effect_radius", 4);
		
		addDefault("effect_noperm", true);
		// Effect names are lower-case enum names; IConfiguration.getEffect upper-cases them before
		// Effect.valueOf, so "ender_signal" becomes ENDER_SIGNAL and a misspelt name throws
		// IllegalArgumentException.
		addDefault("effect_noperm_name", "ender_signal");
		
		addDefault("effect_start_smelting", true);
		addDefault("effect_start_smelting_name", "mobspawner_flames");
		
		addDefault("effect_end_smelting", true);
		addDefault("effect_end_smelting_name", "anvil_break");
		
		addDefault("effect_done_smelting", true);
		addDefault("effect_done_smelting_name", "smoke");

		// Lives under "msgv1" because the constructor of IConfiguration deletes the whole "msg"
		// section on every load.
		addDefault("msgv1.title", "&8♦ &3&nPortableFurnace&r &8♦");
		addDefault("msgv1.noperm", "&cYou must have permission.");
		addDefault("msgv1.reload", "&aPlugin have been reloaded.");
		addDefault("msgv1.disable", "&c&lPlugin have been disabled, you must reload the server to enable it.");
		addDefault("msgv1.reload_console", "&aPlugin have been reloaded.");
		addDefault("msgv1.gui_close", "&c✘ Inventory have been closed, items have been saved. ✘ &r");
		addDefault("msgv1.mustbenumber", "&cThe ID must be a number");
		addDefault("msgv1.mustbeonline", "&cPlayer &5%TARGET% &cwas not found, make sure he is online");
		
		
		addDefault("msgv1.furnace_nofuel", "&cFurnace &5%ID% &cleft with no fuel while it was smelting.");
		addDefault("msgv1.furnace_nofuel_m", "&8|&3&l✦ PortableFurnace ✦&r&8| &cFurnace &5%ID% &cleft with no fuel while it was smelting, use /pf open to add more fuel.");
		// The doubled percent in "%PROGRESS%%" is a placeholder followed by a literal percent
		// sign, so a progress of 40 shows as "40%".
		addDefault("msgv1.furnace_smelting", "&bFurnace &5%ID% &bis smelting &e1 &d%SMELTING% &busing &5%FUEL%, &c%PROGRESS%% &bdone, &6%BURNTIME% &bseconds left of fuel.");
		addDefault("msgv1.furnace_burning", "&bFurnace &5%ID% &bis currently burning, &c%BURNTIME% &bseconds left.");
		addDefault("msgv1.furnace_smelting_done", "&a&lDONE! &bYou received 1 &d%RESULT%.");
		addDefault("msgv1.furnace_clearslot", "&cYour result slot is full, empty the slot for the furnace to start smelting.");
		addDefault("msgv1.furnace_clearslot_m", "&8|&3&l✦ PortableFurnace ✦ &r&8| &cYour result slot is full, empty the slot for the furnace &5%ID% &cto start smelting.");
		addDefault("msgv1.furnace_smelting_done_m", "&6Your furnace &5%ID% &6have finished smelting &c1 &d%SMELTING%, 1 &b%RESULT% &6have been added in the furnace inventory.");
		
		addDefault("msgv1.furnace_musthave", "&cYou must create a furnace before you can open one");
		addDefault("msgv1.furnace_notfound", "&cFurnace with ID &5%ID% &cwas not found");
		addDefault("msgv1.furnace_notempty", "&cFurnace must be empty before you can delete it");
		addDefault("msgv1.furnace_exists", "&cFurnace with ID &5%ID% &calready exists");
		// The 45 here is plain text inside the message, not a value read from any setting.
		addDefault("msgv1.furnace_max", "&cYou can't have more than &545 &cfurnaces created");
		
		addDefault("msgv1.furnace_noperm", "&cYou must have permission to create more furnaces");
		addDefault("msgv1.furnace_noperm_admin", "&cPlayer %TARGET% must have permission for more furnaces");
		
		addDefault("msgv1.furnace_create", "&aFurnace with ID &5%ID% &ahave been created");
		addDefault("msgv1.furnace_create_m", "&8|&3&l✦ PortableFurnace ✦ &r&8| &eType in the chat the ID of the furnace you wish to create.");
		addDefault("msgv1.furnace_create_admin", "&aYou created &7%TARGET%'s &afurnace with ID &5%ID%");
		addDefault("msgv1.furnace_delete", "&cFurnace with ID &5%ID% &chave been deleted");
		addDefault("msgv1.furnace_delete_admin", "&cYou deleted &7%TARGET%'s &cfurnace with ID &5%ID%");
	}
	
	
	
}
