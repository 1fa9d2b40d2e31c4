package me.furnace.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Identifies a furnace by the lowercase player name, "|" and the furnace number, e.g. "steve|2".
 * That string is the key into DATABASE_F and DATABASE_N.
 */
public class IFurnaceID {
	
	/*
	 * IFurnaceID object.
	 */
	
	/*
	 * IFurnaceID related variables
	 */
	public int ID;  //the id of the furnace
	public Player USER; //the user of the furnace object
	private String idSeparator = "|"; //the separator character 
	public String FURNACE_ID; //The user name + "|" + the furnace id, used as a map key.
	
	//The map object from the database.
	public Map<String, Object> MAP;
	
	//Plugin database settings.
	public String DATABASE_SECTION = "DATABASE_V1";
	public String USERS_SECTION = "USERS_V1";
	public String PATH_SEPARATOR = ".";
	
	
	/*
	 * The furnace number each player has open. Example = Map(player, id).
	 */
	public static Map<Player, Integer> OPEN_INV_ID = new HashMap<Player, Integer>();
	
	/*
	 * IFurnaceID constructors.
	 */
	public IFurnaceID() {
		
	}
	
	public IFurnaceID(Player player){
		if(player == null) return;
		//Using the player-id Map variable to define the furnace id.
		String name = player.getName().toLowerCase();
		// Falls back to furnace 0 when the player has no entry in OPEN_INV_ID.
		int id = (OPEN_INV_ID.containsKey(player)) ? OPEN_INV_ID.get(player) : 0;
		//Setting local variables.
		ID = id;
		USER = player;
		// The ID of the furnace is this users string.
		FURNACE_ID = new StringBuilder(name).append(idSeparator).append(id).toString();
		//Getting the map object.
		MAP = IFurnace.DATABASE_F.get(FURNACE_ID);
	}
	
	public IFurnaceID(String id){
		if(id == null) return;
		// Lowercased so it matches keys built from player names. ID stays 0 and USER stays null in
		// this case.
		FURNACE_ID = id.toLowerCase();
		//Getting the map object.
		MAP = IFurnace.DATABASE_F.get(FURNACE_ID);
	}
	
	public IFurnaceID(Player player, int id){
		if(player == null) return;
		// Negative numbers are clamped to furnace 0.
		if(id < 0) id = 0;
		//Setting local variables.
		ID = id;
		USER = player;
		// The ID of the furnace is this users string.
		String name = player.getName().toLowerCase();
		FURNACE_ID = new StringBuilder(name).append(idSeparator).append(id).toString();
		//Getting the map object.
		MAP = IFurnace.DATABASE_F.get(FURNACE_ID);
	}
			
	/*
	 * FILE DATABASE FUNCTIONS.
	 */
	
	/*
	 * Loading the furnace numbers of a user from file
	 */
	public boolean loadUsers(FileConfiguration file) {
		// getString serves only as a presence check on e.g. "USERS_V1.steve|0". An absent path
		// yields an empty list rather than null.
		if(FURNACE_ID == null || FURNACE_ID.isEmpty() || file == null) return false;
		
		//Database list variable.
		List<Integer> list = (file.getString(USERS_SECTION+PATH_SEPARATOR+FURNACE_ID) != null) ? file.getIntegerList(USERS_SECTION+PATH_SEPARATOR+FURNACE_ID) : new ArrayList<Integer>();
		//Adding to the database list variable.
		IFurnace.DATABASE_N.put(FURNACE_ID, list);
		return true;
	}
	
	/*
	 * Loading a furnace from file
	 */
	public boolean load(FileConfiguration file) {
		if(FURNACE_ID == null || FURNACE_ID.isEmpty() || file == null) return false;
		
		//Database map object variable.
		Map<String, Object> map = new HashMap<String, Object>();
		//Setting the keys & Variables.
		for(String mapKey : IFurnace.def().keySet()){
			// Every default key is read, e.g. "DATABASE_V1.steve|0.COOKTIME". Keys missing from
			// the file are stored as null.
			map.put(mapKey, file.get(DATABASE_SECTION+PATH_SEPARATOR+FURNACE_ID+PATH_SEPARATOR+mapKey));
		}
		//Adding to the database map variable.
		IFurnace.DATABASE_F.put(FURNACE_ID, map);
		return true;
	}
	
	/*
	 * Saving a furnace to file
	 */
	public boolean save(FileConfiguration file) {
		if(FURNACE_ID == null || FURNACE_ID.isEmpty() || file == null) return false;
		
		//Setting the keys & Variables.
		for(String mapKey : IFurnace.def().keySet()){
			// Requires MAP to be non-null. Bukkit's set with a null value removes that path from
			// the file.
			file.set(DATABASE_SECTION+PATH_SEPARATOR+FURNACE_ID+PATH_SEPARATOR+mapKey, MAP.get(mapKey));
		}

		return true;
	}
	
	/*
	 * Saving the furnace numbers of a user to file
	 */
	public boolean saveUsers(FileConfiguration file) {
		if(FURNACE_ID == null || FURNACE_ID.isEmpty() || file == null) return false;
		//File set list variable
		file.set(USERS_SECTION+PATH_SEPARATOR+FURNACE_ID, IFurnace.DATABASE_N.get(FURNACE_ID));		
		return true;
	}
}
