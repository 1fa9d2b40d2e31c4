/*
 * Holds the furnace GUI's slot layout and pane colours, and repaints the status panes from a
 * furnace's state. The boolean constructor replaces each default pane material with any non-null
 * value that M1.getGlass returns for its key. The four-argument constructor is run on every tick.
 * It picks the icon in slot 19 and the colours of the result and response panes from the stored
 * burning and smelting flags and from whether the item in slot 10 can be smelted.
 */
package me.furnace.mechanics;

import static me.furnace.main.PortableFurnace.M1;

import java.util.Arrays;
import java.util.List;

import me.furnace.manager.IFurnace;
import me.furnace.manager.IFurnaceMaterial;
import me.furnace.utils.XMaterial;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class IGlass {
	/**
	 * These are the smelting (10), result (24) and fuel (28) slots. The listener and the tick also
	 * address them by these literal numbers.
	 */
	public static List<Integer> SLOTS_S = Arrays.asList(10, 24, 28);
	public static List<Integer> CORNERS_S = Arrays.asList(4,  8,  40, 44);
	public static List<Integer> RESULT_S = Arrays.asList(15, 23, 25, 33);
	public static List<Integer> RESPONSE_S = Arrays.asList(3, 12, 21, 30, 39, 45, 46, 47, 49, 50, 51, 52, 53);

	public static XMaterial SMELTING_GLASS = XMaterial.RED_STAINED_GLASS_PANE;
	public static XMaterial CORNERS_GLASS = XMaterial.CYAN_STAINED_GLASS_PANE;
	public static XMaterial WAITING_GLASS = XMaterial.ORANGE_STAINED_GLASS_PANE;
	public static XMaterial RESULT_GLASS = XMaterial.GREEN_STAINED_GLASS_PANE;
	public static XMaterial RESULT_DONE_GLASS = XMaterial.PINK_STAINED_GLASS_PANE;

	/**
	 * The flag is not read. Only the static materials change, so the overrides apply to every GUI
	 * built afterwards.
	 */
	public IGlass(boolean ser) {
		if (M1.getGlass("smelting") != null) SMELTING_GLASS = M1.getGlass("smelting");
		if (M1.getGlass("corners") != null) CORNERS_GLASS = M1.getGlass("corners");
		if (M1.getGlass("waiting") != null) WAITING_GLASS = M1.getGlass("waiting");
		if (M1.getGlass("result") != null) RESULT_GLASS = M1.getGlass("result");
		if (M1.getGlass("result_done") != null) RESULT_DONE_GLASS = M1.getGlass("result_done");
	}

	public IGlass(Inventory inv, Player p, IFurnace pfurnace, IFurnaceMaterial pf) {
		// Fuel is burning
		if (pfurnace.BURNING) {
			// There is no return here, so the checks below still choose the pane colours while
			// fuel burns.
			M1.setSlot(p, inv, XMaterial.BLAZE_POWDER, "&c&lBurning..", null, 19); }
		
		// If fuel is not burning
		if (!pfurnace.BURNING) {
			
			// Result and response slots
			for (int i : RESULT_S) M1.setSlot(p, inv, RESULT_GLASS, i);
			// Returning here keeps a furnace that is not burning on the waiting colours, whatever
			// is in the slots.
			for (int i : RESPONSE_S) M1.setSlot(p, inv, WAITING_GLASS, i);
			
			M1.setSlot(p, inv, XMaterial.IRON_BARS, "&a&lWaiting..", null, 19); return;
		}
		
		// Fuel is burning but nothing is smelting
		if (!pfurnace.SMELTING && !pf.SMELTING) {
			
			// Result and response slots
			for (int i : RESULT_S) M1.setSlot(p, inv, RESULT_GLASS, i);
			for (int i : RESPONSE_S) M1.setSlot(p, inv, WAITING_GLASS, i);
			
			return;
		}
		
		// Smelting
		if (pfurnace.SMELTING) {
			
			XMaterial done = RESULT_GLASS;
			// The cook time is counted down once per tick. The result panes therefore switch
			// colour during the last 20 ticks of a cook.
			if (pfurnace.COOK_TIME <= 20) done = RESULT_DONE_GLASS;
			
			// Result and response slots
			for (int i : RESULT_S) M1.setSlot(p, inv, done, i);
			for (int i : RESPONSE_S) M1.setSlot(p, inv, SMELTING_GLASS, i);
			
			return;
		}
		
		// Reached when fuel burns, no cook is stored, and slot 10 holds a smeltable item. The
		// panes keep whatever the previous tick painted.
		return;
	}
}
