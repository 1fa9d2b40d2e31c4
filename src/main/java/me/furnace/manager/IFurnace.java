package me.furnace.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.furnace.main.PortableFurnace;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * State of one furnace, read from its entry in DATABASE_F. The static maps hold every loaded
 * furnace, keyed by the FURNACE_ID string of IFurnaceID.
 */
public class IFurnace {
	
	/*
	 * Furnace object.
	 */
	public String ID; //The furnace ID
	public Player USER; //the user of the furnace object
	
	public int COOK_TIME; //remaining cook time in ticks
	public int BURN_TIME; //remaining burn time in ticks
	public boolean SMELTING; //Whether the furnace is smelting.
	public boolean BURNING; //Whether the fuel is burning.
	
	public ItemStack L_FUEL; //the fuel item
	public ItemStack L_RESULT; //the result item
	public ItemStack L_SMELTING; //the item to be smelted
	public String C_FUEL ="";
	public String C_RESULT = "";
	public String C_SMELTING = "";
	//The map object from the database.
	public Map<String, Object> MAP;
	
	//the default cooktime value
	public int COOK_TIME_DEFAULT = 200;
	
	/*
	 * Players who currently have a furnace inventory open.
	 */
	public static List<Player> OPEN_INV = new ArrayList<Player>();
	
	/*
	 * Lists of furnace numbers, keyed by furnace ID.
	 */
	public static Map<String, List<Integer>> DATABASE_N = new HashMap<String, List<Integer>>();
	
	/*
	 * Map<furnaceID, Map<"Key", value>> = The main furnace database variable stored in here.
	 */
	public static Map<String, Map<String, Object>> DATABASE_F = new HashMap<String, Map<String, Object>>();
	/*
	 * IFurnace constructors.
	 */
	public IFurnace() {
		
	}
	
	public IFurnace(IFurnaceID fID){
		// With a null fID, MAP stays null, so set() needs an instance built from a non-null
		// IFurnaceID. fID.MAP must also be non-null, or the reads below throw.
		if(fID == null) return;
		//Setting local variables.
		MAP = fID.MAP;
		// Values pass through String.valueOf, so a missing value becomes the text "null". That
		// gives false for the flags, but Integer.valueOf("null") throws, so COOKTIME and BURNTIME
		// must be present.
		BURNING = Boolean.valueOf(String.valueOf(MAP.get("BURNING")));
		SMELTING = Boolean.valueOf(String.valueOf(MAP.get("SMELTING")));
		COOK_TIME = Integer.valueOf(String.valueOf(MAP.get("COOKTIME")));
		BURN_TIME = Integer.valueOf(String.valueOf(MAP.get("BURNTIME")));
		// A null name is stored as the text "null", which noneIfEmpty later shows as "None".
		C_FUEL = String.valueOf(MAP.get("C_FUEL"));
		C_RESULT = String.valueOf(MAP.get("C_RESULT"));
		C_SMELTING = String.valueOf(MAP.get("C_SMELTING"));
		L_FUEL = PortableFurnace.M1.itemFromObject(MAP.get("L_FUEL"));
		L_RESULT = PortableFurnace.M1.itemFromObject(MAP.get("L_RESULT"));
		L_SMELTING = PortableFurnace.M1.itemFromObject(MAP.get("L_SMELTING"));
		
	}
	
	/*
	 * a function to set/modify a key-value pair in the map obj.
	 */
	public boolean set(String key, Object var) {
		// MAP is the same map object held in DATABASE_F, so writes here change the shared database
		// entry directly.
		if(key == null || key.isEmpty()) return false;
		//Setting the variable in the map object.
		MAP.put(key, var);
		return true;
	}
	
	/*
	 * The default map object of a furnace.
	 */
	public static Map<String, Object> def(){
		//The map object variable.
		Map<String, Object> map = new HashMap<String, Object>();
		//Setting default properties.
		map.put("COOKTIME", 0); //the cook time in ticks (20 ticks = 1 second)
		// load and save iterate these keys, so a key added here is also read from and written to
		// the file.
		map.put("BURNTIME", 0); //the fuel time in ticks (20 ticks = 1 second)
		map.put("BURNING", false);
		map.put("SMELTING", false);
		map.put("C_FUEL", null); //Fuel name.
		map.put("C_RESULT", null); //Result name.
		map.put("C_SMELTING", null); //Smelting name.
		map.put("L_FUEL", null); //Fuel item.
		map.put("L_RESULT",null); //Result item.
		map.put("L_SMELTING", null); //Smelting item.
		//Returning map object.
		return map;		
	}
}
