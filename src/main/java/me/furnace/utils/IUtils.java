package me.furnace.utils;

import java.util.ArrayList;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;
import me.furnace.main.PortableFurnace;
import me.furnace.mechanics.IMechanics;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Console, text and item helpers. The furnace window, makeInv, is the one of IMechanics.
 */
public class IUtils extends IMechanics {

	public boolean console(String msg) {
		PortableFurnace.C.sendMessage(color(msg, false, null));
		return true;
	}

	/**
	 * Printed behind the prefix only while the setting "debug" is true.
	 */
	public boolean debug(String msg) {
		if (!PortableFurnace.CO.getBoolean("debug")) return false;
		return console(PortableFurnace.PR + msg);
	}

	/**
	 * Translates the "&" codes. With placeholders, PlaceholderAPI's placeholders are filled in for that player
	 * while PlaceholderAPI is present.
	 */
	public String color(String msg, boolean placeholders, Player p) {
		if (msg == null) return null;
		if (placeholders && p != null && PortableFurnace.PLACEHOLDER) msg = PlaceholderAPI.setPlaceholders(p, msg);
		return ChatColor.translateAlternateColorCodes('&', msg);
	}

	public List<String> colorL(List<String> list, boolean placeholders, Player p) {
		List<String> l = new ArrayList<String>();
		for (String s : list) l.add(color(s, placeholders, p));
		return l;
	}

	/**
	 * The text without its "&" and section-sign codes.
	 */
	public String decolor(String msg) {
		return ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', msg));
	}

	/**
	 * Sends the lines of the named list, one message each.
	 */
	public boolean mList(Player p, String list) {
		if (!list.equals("help")) return false;
		for (String s : PortableFurnace.HELP_L) p.sendMessage(color(s, true, p));
		return true;
	}

	/**
	 * A stack of the material, with the coloured name and lore when they are given.
	 */
	public ItemStack makeItem(Player p, XMaterial m, int amount, String name, List<String> lores) {
		ItemStack item = m.parseItem(amount);
		if (name == null && lores == null) return item;
		ItemMeta meta = item.getItemMeta();
		if (name != null) meta.setDisplayName(color(name, true, p));
		if (lores != null) meta.setLore(colorL(lores, true, p));
		item.setItemMeta(meta);
		return item;
	}
}
