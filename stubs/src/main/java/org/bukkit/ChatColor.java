// Stand-in of the Bukkit 1.13.2 API for the plug-in to run here: only the members that are called.
package org.bukkit;

public final class ChatColor {
	private static final char COLOR_CHAR = '\u00A7';

	/** Turns ALT followed by a colour or format code into the section-sign code. */
	public static String translateAlternateColorCodes(char alt, String text) {
		return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(alt)) + "(?=[0-9A-FK-ORa-fk-or])", String.valueOf(COLOR_CHAR));
	}

	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll(COLOR_CHAR + "[0-9A-FK-ORa-fk-or]", "");
	}
}
