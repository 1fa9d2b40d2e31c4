package me.furnace.main;

import java.util.Arrays;
import java.util.List;

import me.furnace.API;
import me.furnace.command.ICommand;
import me.furnace.configuration.IConfiguration;
import me.furnace.event.IEvent;
import me.furnace.manager.IFurnace;
import me.furnace.manager.IFurnaceUtils;
import me.furnace.manager.IFurnaceMaterial;
import me.furnace.mechanics.IGlass;
import me.furnace.mechanics.IScheduler;
import me.furnace.utils.IUtils;
import me.furnace.version.IVersion;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Plugin entry point. The static fields hold shared services: onEnable sets them and onDisable
 * sets them back to null, so any use of them after disable sees null.
 */
public class PortableFurnace extends JavaPlugin {
	
	/*
	 * Object & Plugin Manager variables.
	 */
	public static Plugin P = null;
	public static IUtils U = null;
	public static IVersion V = null;
	public static IFurnace M = null;
	public static IFurnaceUtils M1 = null;
	public static IConfiguration CO1 = null;
	public static FileConfiguration CO = null;
	
	//True when PlaceholderAPI is installed and enabled.
	public static boolean PLACEHOLDER = false;
	//Server instance variable.
	public static Server S = Bukkit.getServer(); 
	//Plugin Description File variable.
	public static PluginDescriptionFile DESC = null;
	//BukkitScheduler instance.
	public static BukkitScheduler SC = S.getScheduler();
	//PluginManager instance.
	public static PluginManager PM = S.getPluginManager();
	//Plugin prefix/name.
	public static String PR = "&8|&3&l✦ PortableFurnace ✦ &8| &r";
	//Server console instance.
	public static ConsoleCommandSender C = S.getConsoleSender();
	//The version of the server.
	public static String VE = S.getClass().getPackage().getName().split("\\.")[3];	
	//The help lines.
	public static List<String> HELP_L = Arrays.asList(
			"&7-=-=-=-&8| &3&l✦ PortableFurnace ✦&r&8| &7-=-=-=-",
			"&e",
			"&8&l➢ &r&b/pf menu",
			"&8&l➢ &r&b/pf open [ID]",
			"&8&l➢ &r&b/pf create [ID] &7[<TARGET>]",
			"&8&l➢ &r&b/pf delete [ID] &7[<TARGET>]",
			"&e",
			"&7\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab\u00ab &l\u2694&7 \u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb\u00bb"
	);

	/**
	 * On Enable Function
	 */
	@Override
	public void onEnable() {
		//Setting plugin dependencies.
		P = this;
		M = new IFurnace();
		DESC = getDescription();
		API.sendInfo(this, true);
		// This must come before any furnace is loaded at the IFurnaceMaterial step below, because
		// IFurnace(IFurnaceID) reads its items through M1.
		M1 = new IFurnaceUtils();
		CO1 = new IConfiguration(true);
		new IEvent(P); //Registering Event class.
		//Loading glass & commands.
		new IGlass(true);
		new ICommand(this);
		V = new IVersion(true);
		// Furnaces are loaded only after the utils, configuration, glass, commands and version
		// objects exist.
		new IFurnaceMaterial(true, false); //Loading up the furnaces.
		//Starting the scheduler.
		new IScheduler(true, false);
		
		//Checking for PlaceholderAPI one second after startup.
		SC.runTaskLater(P, () -> {
			// Until this delayed task runs, PLACEHOLDER stays false. PlaceholderAPI therefore
			// counts as absent during the first 20 ticks.
			PLACEHOLDER = placeholderAPI();
		}, 20L);
	}

	/**
	 * On Disable Function
	 */
	@Override
	public void onDisable() {
		//Disabling users & variables.
		API.sendInfo(this, false);
		// The scheduler is cancelled before the furnace instances are disabled.
		PLACEHOLDER = false;
		//Cancelling the scheduler task.
		IScheduler.T.cancel();
		//Disabling the furnace instances.
		new IFurnaceMaterial(false, true);
		//Resetting variables.
		P = null;
		// Every static set during enable is cleared here.
		U = null;
		V = null;
		M = null;
		M1 = null;
		CO1 = null;
		CO = null;
		DESC = null;
	}
	
	/**
	 * Checks whether the PlaceholderAPI plugin is available.
	 * @return true if PlaceholderAPI is installed and enabled, false if not.
	 */
	private static boolean placeholderAPI() {
		// getPlugin returns null when the plugin is not installed. It must also be enabled to
		// count as available.
		Plugin plugin = PM.getPlugin("PlaceholderAPI");
		if(plugin != null && plugin.isEnabled()){
			return true;
		}
		
		return false;
	}
	
}
