// Stand-in of the Bukkit 1.13.2 API for the plug-in to run here: only the members that are called.
package org.bukkit;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server s) {
		server = s;
	}
}
