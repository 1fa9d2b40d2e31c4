/*
 * Prints a status banner to the server console: plugin version, first author, whether a newer
 * version exists, the server value from PortableFurnace.VE, and the main class. sendInfo takes
 * each value from PortableFurnace.DESC, PortableFurnace.VE and a fresh IUpdate. It sends every
 * line through the shared utils instance, ending with an enabled or disabled notice chosen by the
 * flag.
 */
package me.furnace;

import java.util.List;

import me.furnace.main.PortableFurnace;
import me.furnace.update.IUpdate;
import me.furnace.utils.IUtils;

/**
 * This class using for sending information about this plug to consoles.
 */

public class API {

	/**
	 * One static IUtils instance is shared by every sendInfo call, so each banner line goes
	 * through the same console writer.
	 */
	private static IUtils utils = new IUtils();

	/**
	 * This method send info about plugin to console.
	 */
	public static boolean sendInfo(PortableFurnace main, boolean enabled) {

		String Version = PortableFurnace.DESC.getVersion();
		List<String> Author = PortableFurnace.DESC.getAuthors();
		Object Bukkit = PortableFurnace.VE;
		String Info = PortableFurnace.DESC.getMain();

		String V = "&cNo";
		String E = "&2&lPlugin have been enabled!";

		// A new IUpdate is built on each call, and its NEWVERSION flag and NEWVERSION_S text are
		// read right away to fill the update line.
		IUpdate update = new IUpdate();

		if (update.NEWVERSION) {
			V = "&aYES! &d" + update.NEWVERSION_S;
		}

		if (!enabled) {
			E = "&c&lPlugin have been disabled :(";
		}

		utils.console("&7");
		utils.console("&7-=-=-=-&8| &3&l*[=-PortableFurnace-=]*&r&8| &7-=-=-=-");
		utils.console("&7");
		utils.console("&8&l>> &6VERSION-&l= &7" + Version);
		// Only the first listed author is shown; an empty author list makes get(0) throw
		// IndexOutOfBoundsException.
		utils.console("&8&l>> &6AUTHOR-&l= &7" + Author.get(0));
		utils.console("&8&l>> &6NEW VERSION-&l= &7" + V);
		utils.console("&8&l>> &6BUKKIT VERSION-&l= &7" + Bukkit);
		utils.console("&8&l>> &6MAIN CLASS-&l= &7" + Info);
		utils.console("&7");
		utils.console(E);
		utils.console("&7-=-=-=--=-=-=--=-=-=-=-=-=-=-=--=-=-=--=-=-=-=-=-=-=-");
		utils.console("&7");
		return true;
	}
}
