// Stand-in of the Bukkit 1.13.2 API for the plug-in to run here: only the members that are called.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
	String getName();

	boolean isEnabled();

	File getDataFolder();

	PluginDescriptionFile getDescription();

	void saveResource(String path, boolean replace);

	void onEnable();

	void onDisable();
}
