/*
 * Holds the static material tables that furnaces consult, plus per-item lookups into them. The
 * boolean constructor does the bulk work. With save it writes the IFurnace maps to database.dat
 * through IFurnaceID and then empties every map. With load it reads that file back, deletes it and
 * fills FUEL_MAP, XP_MAP and SMELTING_MAP. The Object and ItemStack constructors only read those
 * maps, so they return defaults unless a load has run since the last successful save. All shared
 * state lives in static fields common to every instance.
 */
package me.furnace.manager;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.furnace.main.PortableFurnace;
import me.furnace.utils.XMaterial;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class IFurnaceMaterial {
	/**
	 * Stays 0.1F unless the material itself is an XP_MAP key. Each XP_MAP key is a result in
	 * SMELTING_MAP, so an input such as IRON_ORE keeps 0.1F while IRON_INGOT gets 0.7F.
	 */
	public Float XP = 0.1F;
	/**
	 * Set only for FUEL_MAP keys, together with FUEL; it stays 0 for every other material and for
	 * null input.
	 */
	public int BURN_TIME = 0;
	public boolean FUEL = false, SMELTING = false;
	/**
	 * The SMELTING_MAP value for the material, or null whenever SMELTING stays false.
	 */
	public XMaterial RESULT = null;
	public static List<String> NAMES = Arrays.asList("SampleUserA", "SampleUserB");
	/**
	 * The three static maps are empty until a load-mode construction fills them, and a successful
	 * save empties them again.
	 */
	public static Map<XMaterial, Float> XP_MAP = new HashMap<XMaterial, Float>();
	public static Map<XMaterial, Integer> FUEL_MAP = new HashMap<XMaterial, Integer>();
	public static Map<XMaterial, XMaterial> SMELTING_MAP = new HashMap<XMaterial, XMaterial>();

	/**
	 * Resolves the object with M1.toMaterial and checks each map independently, so one material
	 * can be fuel, smeltable and carry XP at once. Example: OAK_LOG gives FUEL true with BURN_TIME
	 * 300 and SMELTING true with RESULT CHARCOAL. Its XP stays 0.1F because OAK_LOG has no XP_MAP
	 * entry.
	 */
	public IFurnaceMaterial(final Object object) {
		// A null argument leaves every field at its default: XP 0.1F, not fuel, not smeltable.
		if (object == null)
			return;
		final XMaterial material = PortableFurnace.M1.toMaterial(object);
		if (XP_MAP.containsKey(material)) {
			XP = XP_MAP.get(material);
		}
		if (FUEL_MAP.containsKey(material)) {
			FUEL = true;
			BURN_TIME = FUEL_MAP.get(material);
		}
		if (SMELTING_MAP.containsKey(material)) {
			SMELTING = true;
			RESULT = SMELTING_MAP.get(material);
		}
	}

	/**
	 * Same lookups as the Object constructor, keyed on the ItemStack's material. Example: STONE is
	 * both a result and a key, so it gives SMELTING true with RESULT SMOOTH_STONE and XP 0.15F,
	 * but no fuel.
	 */
	public IFurnaceMaterial(final ItemStack itemStack) {
		if (itemStack == null)
			return;
		final XMaterial material = PortableFurnace.M1.toMaterial(itemStack);
		if (XP_MAP.containsKey(material)) {
			XP = XP_MAP.get(material);
		}
		if (FUEL_MAP.containsKey(material)) {
			FUEL = true;
			BURN_TIME = FUEL_MAP.get(material);
		}
		if (SMELTING_MAP.containsKey(material)) {
			SMELTING = true;
			RESULT = SMELTING_MAP.get(material);
		}
	}

	// save: writes the furnaces to database.dat and, once written, clears all maps;
	// otherwise load: reads database.dat back, deletes it and fills the material maps.
	public IFurnaceMaterial(final boolean load, final boolean save) {
		// save is checked first, so passing both flags saves and skips loading, and passing
		// neither does nothing.
		if (save) {
			final File file = new File(PortableFurnace.P.getDataFolder(), "database.dat");
			// The configuration is then loaded from a file that no longer exists, so the written
			// file holds only the furnaces now in memory.
			if (file.exists())
				file.delete();
			// i counts only DATABASE_F entries; user entries from DATABASE_N are written but left
			// out of the count in the message.
			int i = 0;
			final Set<String> s1 = IFurnace.DATABASE_F.keySet();
			final Set<String> s2 = IFurnace.DATABASE_N.keySet();
			final FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
			// DATABASE_N entries are written through saveUsers before the DATABASE_F entries; load
			// reads them back in the same order.
			if (s2 != null && s2.size() > 0)
				for (final String s : s2)
					new IFurnaceID(s).saveUsers(fc);
			if (s1 != null && s1.size() > 0) {
				for (final String s : s1) {
					i++;
					new IFurnaceID(s).save(fc);
				}
			}
			try {
				fc.save(file);
			} catch (final IOException e) {
				// A failed write is printed and the maps are kept, so a reload still has the furnaces.
				e.printStackTrace();
				return;
			}
			// Clearing the material maps here means material lookups return defaults until the
			// next load refills them.
			XP_MAP.clear();
			IFurnace.OPEN_INV.clear();
			FUEL_MAP.clear();
			IFurnace.DATABASE_F.clear();
			IFurnace.DATABASE_N.clear();
			SMELTING_MAP.clear();
			PortableFurnace.U.debug("&cSaved &d" + i + " &cfurnaces in database.dat file, maps have been cleared.");
		} else if (load) {
			final File file = new File(PortableFurnace.P.getDataFolder(), "database.dat");
			// With no file, the furnace data step is skipped, but the material tables below are
			// still filled.
			if (file.exists()) {
				int i = 0;
				final FileConfiguration fc = YamlConfiguration.loadConfiguration(file);
				// The section names come from fresh IFurnaceID instances and must match the names
				// that save and saveUsers wrote.
				final ConfigurationSection cs1 = fc.getConfigurationSection(new IFurnaceID().DATABASE_SECTION);
				final ConfigurationSection cs2 = fc.getConfigurationSection(new IFurnaceID().USERS_SECTION);
				// loadUsers entries are read before load entries, mirroring the save order.
				if (cs2 != null && cs2.getKeys(false).size() > 0)
					for (final String s : cs2.getKeys(false))
						new IFurnaceID(s).loadUsers(fc);
				// i counts only the keys under DATABASE_SECTION.
				if (cs1 != null && cs1.getKeys(false).size() > 0)
					for (final String s : cs1.getKeys(false)) {
						i++;
						new IFurnaceID(s).load(fc);
					}
				// The file is deleted right after reading, so the loaded furnaces exist only in
				// the IFurnace maps until the next save writes them again. A second load before
				// that finds no file.
				file.delete();
				PortableFurnace.U.debug(
						"&aLoaded &b" + i + " &afurnaces in the map, database.dat file have been deleted.");
			}

			// Each put overwrites any existing entry, so running load again without a save leaves
			// the same contents rather than duplicates. A material found here makes the lookup
			// constructors set FUEL and copy its value into BURN_TIME; for example, COAL gives
			// 1600.
			FUEL_MAP.put(XMaterial.LAVA_BUCKET, 20000);
			FUEL_MAP.put(XMaterial.COAL_BLOCK, 16000);
			FUEL_MAP.put(XMaterial.BLAZE_ROD, 2400);
			FUEL_MAP.put(XMaterial.COAL, 1600);
			FUEL_MAP.put(XMaterial.CHARCOAL, 1600);
			FUEL_MAP.put(XMaterial.ACACIA_BOAT, 1200);
			FUEL_MAP.put(XMaterial.BIRCH_BOAT, 1200);
			FUEL_MAP.put(XMaterial.DARK_OAK_BOAT, 1200);
			FUEL_MAP.put(XMaterial.JUNGLE_BOAT, 1200);
			FUEL_MAP.put(XMaterial.OAK_BOAT, 1200);
			FUEL_MAP.put(XMaterial.SPRUCE_BOAT, 1200);
			FUEL_MAP.put(XMaterial.ACACIA_LOG, 300);
			FUEL_MAP.put(XMaterial.BIRCH_LOG, 300);
			FUEL_MAP.put(XMaterial.DARK_OAK_LOG, 300);
			FUEL_MAP.put(XMaterial.JUNGLE_LOG, 300);
			FUEL_MAP.put(XMaterial.OAK_LOG, 300);
			FUEL_MAP.put(XMaterial.SPRUCE_LOG, 300);
			FUEL_MAP.put(XMaterial.ACACIA_PLANKS, 300);
			FUEL_MAP.put(XMaterial.BIRCH_PLANKS, 300);
			FUEL_MAP.put(XMaterial.DARK_OAK_PLANKS, 300);
			FUEL_MAP.put(XMaterial.JUNGLE_PLANKS, 300);
			FUEL_MAP.put(XMaterial.OAK_PLANKS, 300);
			FUEL_MAP.put(XMaterial.SPRUCE_PLANKS, 300);
			FUEL_MAP.put(XMaterial.ACACIA_PRESSURE_PLATE, 300);
			FUEL_MAP.put(XMaterial.BIRCH_PRESSURE_PLATE, 300);
			FUEL_MAP.put(XMaterial.DARK_OAK_PRESSURE_PLATE, 300);
			FUEL_MAP.put(XMaterial.JUNGLE_PRESSURE_PLATE, 300);
			FUEL_MAP.put(XMaterial.OAK_PRESSURE_PLATE, 300);
			FUEL_MAP.put(XMaterial.SPRUCE_PRESSURE_PLATE, 300);
			FUEL_MAP.put(XMaterial.ACACIA_FENCE, 300);
			FUEL_MAP.put(XMaterial.BIRCH_FENCE, 300);
			FUEL_MAP.put(XMaterial.DARK_OAK_FENCE, 300);
			FUEL_MAP.put(XMaterial.JUNGLE_FENCE, 300);
			FUEL_MAP.put(XMaterial.OAK_FENCE, 300);
			FUEL_MAP.put(XMaterial.SPRUCE_FENCE, 300);
			FUEL_MAP.put(XMaterial.ACACIA_STAIRS, 300);
			FUEL_MAP.put(XMaterial.BIRCH_STAIRS, 300);
			FUEL_MAP.put(XMaterial.DARK_OAK_STAIRS, 300);
			FUEL_MAP.put(XMaterial.JUNGLE_STAIRS, 300);
			FUEL_MAP.put(XMaterial.OAK_STAIRS, 300);
			FUEL_MAP.put(XMaterial.SPRUCE_STAIRS, 300);
			FUEL_MAP.put(XMaterial.ACACIA_SLAB, 300);
			FUEL_MAP.put(XMaterial.BIRCH_SLAB, 300);
			FUEL_MAP.put(XMaterial.DARK_OAK_SLAB, 300);
			FUEL_MAP.put(XMaterial.JUNGLE_SLAB, 300);
			FUEL_MAP.put(XMaterial.OAK_SLAB, 300);
			FUEL_MAP.put(XMaterial.SPRUCE_SLAB, 300);
			FUEL_MAP.put(XMaterial.CRAFTING_TABLE, 300);
			FUEL_MAP.put(XMaterial.BOOKSHELF, 300);
			FUEL_MAP.put(XMaterial.CHEST, 300);
			FUEL_MAP.put(XMaterial.TRAPPED_CHEST, 300);
			FUEL_MAP.put(XMaterial.JUKEBOX, 300);
			FUEL_MAP.put(XMaterial.NOTE_BLOCK, 300);
			FUEL_MAP.put(XMaterial.DAYLIGHT_DETECTOR, 300);
			FUEL_MAP.put(XMaterial.BOW, 300);
			FUEL_MAP.put(XMaterial.FISHING_ROD, 300);
			FUEL_MAP.put(XMaterial.LADDER, 300);
			FUEL_MAP.put(XMaterial.SIGN, 200);
			FUEL_MAP.put(XMaterial.ACACIA_DOOR, 200);
			FUEL_MAP.put(XMaterial.BIRCH_DOOR, 200);
			FUEL_MAP.put(XMaterial.DARK_OAK_DOOR, 200);
			FUEL_MAP.put(XMaterial.JUNGLE_DOOR, 200);
			FUEL_MAP.put(XMaterial.OAK_DOOR, 200);
			FUEL_MAP.put(XMaterial.SPRUCE_DOOR, 200);
			FUEL_MAP.put(XMaterial.WOODEN_SWORD, 200);
			FUEL_MAP.put(XMaterial.WOODEN_PICKAXE, 200);
			FUEL_MAP.put(XMaterial.WOODEN_SHOVEL, 200);
			FUEL_MAP.put(XMaterial.WOODEN_HOE, 200);
			FUEL_MAP.put(XMaterial.WOODEN_AXE, 200);
			FUEL_MAP.put(XMaterial.ACACIA_BUTTON, 100);
			FUEL_MAP.put(XMaterial.BIRCH_BUTTON, 100);
			FUEL_MAP.put(XMaterial.DARK_OAK_BUTTON, 100);
			FUEL_MAP.put(XMaterial.JUNGLE_BUTTON, 100);
			FUEL_MAP.put(XMaterial.OAK_BUTTON, 100);
			FUEL_MAP.put(XMaterial.SPRUCE_BUTTON, 100);
			FUEL_MAP.put(XMaterial.ACACIA_SAPLING, 100);
			FUEL_MAP.put(XMaterial.BIRCH_SAPLING, 100);
			FUEL_MAP.put(XMaterial.DARK_OAK_SAPLING, 100);
			FUEL_MAP.put(XMaterial.JUNGLE_SAPLING, 100);
			FUEL_MAP.put(XMaterial.OAK_SAPLING, 100);
			FUEL_MAP.put(XMaterial.SPRUCE_SAPLING, 100);
			FUEL_MAP.put(XMaterial.BOWL, 100);
			FUEL_MAP.put(XMaterial.STICK, 60);
			FUEL_MAP.put(XMaterial.PAPER, 60);
			FUEL_MAP.put(XMaterial.SUGAR_CANE, 60);

			// Keys here are smelting results, not inputs; every key appears as a value in
			// SMELTING_MAP below. Example: COAL gives 0.2F, and COAL is also a FUEL_MAP key with
			// 1600.
			XP_MAP.put(XMaterial.COOKED_PORKCHOP, 0.35F);
			XP_MAP.put(XMaterial.COOKED_BEEF, 0.35F);
			XP_MAP.put(XMaterial.COOKED_CHICKEN, 0.35F);
			XP_MAP.put(XMaterial.COOKED_COD, 0.35F);
			XP_MAP.put(XMaterial.COOKED_SALMON, 0.35F);
			XP_MAP.put(XMaterial.BAKED_POTATO, 0.35F);
			XP_MAP.put(XMaterial.COOKED_MUTTON, 0.35F);
			XP_MAP.put(XMaterial.COOKED_RABBIT, 0.35F);
			XP_MAP.put(XMaterial.COAL, 0.2F);
			XP_MAP.put(XMaterial.IRON_INGOT, 0.7F);
			XP_MAP.put(XMaterial.GOLD_INGOT, 1.0F);
			XP_MAP.put(XMaterial.DIAMOND, 1.0F);
			XP_MAP.put(XMaterial.LAPIS_LAZULI, 0.2F);
			XP_MAP.put(XMaterial.REDSTONE, 0.7F);
			XP_MAP.put(XMaterial.EMERALD, 1.0F);
			XP_MAP.put(XMaterial.QUARTZ, 0.3F);
			XP_MAP.put(XMaterial.STONE, 0.15F);
			XP_MAP.put(XMaterial.GLASS, 0.15F);
			XP_MAP.put(XMaterial.SMOOTH_SANDSTONE, 0.15F);
			XP_MAP.put(XMaterial.SMOOTH_RED_SANDSTONE, 0.15F);
			XP_MAP.put(XMaterial.SMOOTH_STONE, 0.1F);
			XP_MAP.put(XMaterial.SMOOTH_QUARTZ, 0.1F);
			XP_MAP.put(XMaterial.NETHER_BRICK, 0.25F);
			XP_MAP.put(XMaterial.BRICK, 0.3F);
			XP_MAP.put(XMaterial.TERRACOTTA, 0.35F);
			XP_MAP.put(XMaterial.CRACKED_STONE_BRICKS, 0.1F);
			XP_MAP.put(XMaterial.MAGENTA_GLAZED_TERRACOTTA, 0.2F);
			XP_MAP.put(XMaterial.CACTUS_GREEN, 1.0F);
			XP_MAP.put(XMaterial.CHARCOAL, 0.15F);
			XP_MAP.put(XMaterial.POPPED_CHORUS_FRUIT, 0.2F);
			XP_MAP.put(XMaterial.SPONGE, 0.15F);
			XP_MAP.put(XMaterial.IRON_NUGGET, 0.2F);
			XP_MAP.put(XMaterial.GOLD_NUGGET, 0.2F);

			// Maps each input to a single result, and several inputs may share one result. For
			// example, all six logs and six woods give CHARCOAL, and every iron and chainmail
			// equipment piece gives IRON_NUGGET.
			SMELTING_MAP.put(XMaterial.PORKCHOP, XMaterial.COOKED_PORKCHOP);
			SMELTING_MAP.put(XMaterial.BEEF, XMaterial.COOKED_BEEF);
			SMELTING_MAP.put(XMaterial.CHICKEN, XMaterial.COOKED_CHICKEN);
			SMELTING_MAP.put(XMaterial.COD, XMaterial.COOKED_COD);
			SMELTING_MAP.put(XMaterial.SALMON, XMaterial.COOKED_SALMON);
			SMELTING_MAP.put(XMaterial.POTATO, XMaterial.BAKED_POTATO);
			SMELTING_MAP.put(XMaterial.MUTTON, XMaterial.COOKED_MUTTON);
			SMELTING_MAP.put(XMaterial.RABBIT, XMaterial.COOKED_RABBIT);
			SMELTING_MAP.put(XMaterial.COAL_ORE, XMaterial.COAL);
			SMELTING_MAP.put(XMaterial.IRON_ORE, XMaterial.IRON_INGOT);
			SMELTING_MAP.put(XMaterial.GOLD_ORE, XMaterial.GOLD_INGOT);
			SMELTING_MAP.put(XMaterial.DIAMOND_ORE, XMaterial.DIAMOND);
			SMELTING_MAP.put(XMaterial.LAPIS_ORE, XMaterial.LAPIS_LAZULI);
			SMELTING_MAP.put(XMaterial.REDSTONE_ORE, XMaterial.REDSTONE);
			SMELTING_MAP.put(XMaterial.EMERALD_ORE, XMaterial.EMERALD);
			SMELTING_MAP.put(XMaterial.NETHER_QUARTZ_ORE, XMaterial.QUARTZ);
			SMELTING_MAP.put(XMaterial.COBBLESTONE, XMaterial.STONE);
			SMELTING_MAP.put(XMaterial.SAND, XMaterial.GLASS);
			SMELTING_MAP.put(XMaterial.RED_SAND, XMaterial.GLASS);
			SMELTING_MAP.put(XMaterial.SANDSTONE, XMaterial.SMOOTH_SANDSTONE);
			SMELTING_MAP.put(XMaterial.RED_SANDSTONE, XMaterial.SMOOTH_RED_SANDSTONE);
			// STONE is also the result of COBBLESTONE above. Each lookup returns one step only, so
			// smelting COBBLESTONE yields STONE, not SMOOTH_STONE.
			SMELTING_MAP.put(XMaterial.STONE, XMaterial.SMOOTH_STONE);
			SMELTING_MAP.put(XMaterial.QUARTZ_BLOCK, XMaterial.SMOOTH_QUARTZ);
			SMELTING_MAP.put(XMaterial.NETHERRACK, XMaterial.NETHER_BRICK);
			SMELTING_MAP.put(XMaterial.CLAY_BALL, XMaterial.BRICK);
			SMELTING_MAP.put(XMaterial.CLAY, XMaterial.TERRACOTTA);
			SMELTING_MAP.put(XMaterial.STONE_BRICKS, XMaterial.CRACKED_STONE_BRICKS);
			// TERRACOTTA is both CLAY's result and an input here, so reaching the glazed form
			// takes two separate lookups.
			SMELTING_MAP.put(XMaterial.TERRACOTTA, XMaterial.MAGENTA_GLAZED_TERRACOTTA);
			SMELTING_MAP.put(XMaterial.CACTUS, XMaterial.CACTUS_GREEN);
			SMELTING_MAP.put(XMaterial.ACACIA_LOG, XMaterial.CHARCOAL);
			SMELTING_MAP.put(XMaterial.BIRCH_LOG, XMaterial.CHARCOAL);
			SMELTING_MAP.put(XMaterial.DARK_OAK_LOG, XMaterial.CHARCOAL);
			SMELTING_MAP.put(XMaterial.JUNGLE_LOG, XMaterial.CHARCOAL);
			SMELTING_MAP.put(XMaterial.OAK_LOG, XMaterial.CHARCOAL);
			SMELTING_MAP.put(XMaterial.SPRUCE_LOG, XMaterial.CHARCOAL);
			SMELTING_MAP.put(XMaterial.ACACIA_WOOD, XMaterial.CHARCOAL);
			SMELTING_MAP.put(XMaterial.BIRCH_WOOD, XMaterial.CHARCOAL);
			SMELTING_MAP.put(XMaterial.DARK_OAK_WOOD, XMaterial.CHARCOAL);
			SMELTING_MAP.put(XMaterial.JUNGLE_WOOD, XMaterial.CHARCOAL);
			SMELTING_MAP.put(XMaterial.OAK_WOOD, XMaterial.CHARCOAL);
			SMELTING_MAP.put(XMaterial.SPRUCE_WOOD, XMaterial.CHARCOAL);
			SMELTING_MAP.put(XMaterial.CHORUS_FRUIT, XMaterial.POPPED_CHORUS_FRUIT);
			SMELTING_MAP.put(XMaterial.WET_SPONGE, XMaterial.SPONGE);
			// Equipment inputs yield nuggets, which carry their own XP_MAP value of 0.2F.
			SMELTING_MAP.put(XMaterial.IRON_SWORD, XMaterial.IRON_NUGGET);
			SMELTING_MAP.put(XMaterial.IRON_AXE, XMaterial.IRON_NUGGET);
			SMELTING_MAP.put(XMaterial.IRON_SHOVEL, XMaterial.IRON_NUGGET);
			SMELTING_MAP.put(XMaterial.IRON_PICKAXE, XMaterial.IRON_NUGGET);
			SMELTING_MAP.put(XMaterial.IRON_HOE, XMaterial.IRON_NUGGET);
			SMELTING_MAP.put(XMaterial.IRON_HELMET, XMaterial.IRON_NUGGET);
			SMELTING_MAP.put(XMaterial.IRON_CHESTPLATE, XMaterial.IRON_NUGGET);
			SMELTING_MAP.put(XMaterial.IRON_LEGGINGS, XMaterial.IRON_NUGGET);
			SMELTING_MAP.put(XMaterial.IRON_BOOTS, XMaterial.IRON_NUGGET);
			SMELTING_MAP.put(XMaterial.IRON_HORSE_ARMOR, XMaterial.IRON_NUGGET);
			SMELTING_MAP.put(XMaterial.CHAINMAIL_HELMET, XMaterial.IRON_NUGGET);
			SMELTING_MAP.put(XMaterial.CHAINMAIL_CHESTPLATE, XMaterial.IRON_NUGGET);
			SMELTING_MAP.put(XMaterial.CHAINMAIL_LEGGINGS, XMaterial.IRON_NUGGET);
			SMELTING_MAP.put(XMaterial.CHAINMAIL_BOOTS, XMaterial.IRON_NUGGET);
			SMELTING_MAP.put(XMaterial.GOLDEN_SWORD, XMaterial.GOLD_NUGGET);
			SMELTING_MAP.put(XMaterial.GOLDEN_AXE, XMaterial.GOLD_NUGGET);
			SMELTING_MAP.put(XMaterial.GOLDEN_PICKAXE, XMaterial.GOLD_NUGGET);
			SMELTING_MAP.put(XMaterial.GOLDEN_SHOVEL, XMaterial.GOLD_NUGGET);
			SMELTING_MAP.put(XMaterial.GOLDEN_HOE, XMaterial.GOLD_NUGGET);
			SMELTING_MAP.put(XMaterial.GOLDEN_HELMET, XMaterial.GOLD_NUGGET);
			SMELTING_MAP.put(XMaterial.GOLDEN_CHESTPLATE, XMaterial.GOLD_NUGGET);
			SMELTING_MAP.put(XMaterial.GOLDEN_LEGGINGS, XMaterial.GOLD_NUGGET);
			SMELTING_MAP.put(XMaterial.GOLDEN_BOOTS, XMaterial.GOLD_NUGGET);
			SMELTING_MAP.put(XMaterial.GOLDEN_HORSE_ARMOR, XMaterial.GOLD_NUGGET);
		}
	}
}
