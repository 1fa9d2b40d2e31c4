package me.furnace.manager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.furnace.main.PortableFurnace;
import me.furnace.utils.XMaterial;

import org.bukkit.Effect;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Conversions between items, stored values, display text and config lookups used by the furnace
 * menus.
 */
public class IFurnaceUtils {
	
	/**
	 * Parses ItemStack.toString, e.g. "ItemStack{STONE x 5}" becomes ["STONE", "5"]. Callers here
	 * use only element 0, the material name.
	 */
	public String[] itemParts(ItemStack item) {
		//Setting up the string array.
    	String temp2 = item.toString().replace("ItemStack{", "").replace("}", "");
		//Returning the final result.
		return temp2.split(" x ");
	}
	
	/**
	 * A config value such as "red" becomes "RED_STAINED_GLASS_PANE". An unknown name makes the
	 * enum valueOf throw IllegalArgumentException.
	 */
	public XMaterial getGlass(String config) {
		if(config == null) return null;
		//Getting the object in the config file.
		String temp = PortableFurnace.CO.getString("gui_glass_" + config);
		if(temp == null || temp.isEmpty()) return null;
		//Combining the string.
		temp += "_stained_glass_pane".toUpperCase();
		//Getting the Material and color interpreted as a Material enum.
		return XMaterial.valueOf(temp.toUpperCase());
	}
	
	/**
	 * Turns a material name into a display name, e.g. "LEGACY_WOOL" becomes "Wool" and
	 * "COAL_BLOCK" becomes "Coal block".
	 */
	public String toName(ItemStack item) {
		if(item == null) return "";
		//Name parts.
		String first = null;
		String second = null;
		String temp = itemParts(item)[0];
        	temp = temp.toLowerCase().replace("legacy_", "");
		first = temp.substring(0, 1).toUpperCase();
		second = temp.substring(1);
		second = second.replace("_", " ");
		return first + second;
	}
	
	/**
	 * Converts ticks to whole seconds, rounding down, e.g. 45 gives "2". Any value from 1 to 19
	 * shows "1", so a running timer never reads 0.
	 */
	public String ticksToSeconds(int i) {
		if(i == 0) return "0";
		if(i >= 20) return String.valueOf(i / 20);
		return "1";
	}
	
	/**
	 * A plain cast truncates toward zero. This rounds down instead, e.g. -1.5 gives -2.
	 */
	private int floor(float var) {
		int temp2 = (int) var;
		return var < temp2 ? temp2 - 1 : temp2;
	}
	
	/**
	 * Rounds up, e.g. 2.3 gives 3.
	 */
	private int ceil(float var) {
		int temp2 = (int) var;
		return var > temp2 ? temp2 + 1 : temp2;
	}
	
	/**
	 * Gives input times var experience, with the fraction awarded by chance. E.g. 3 items at 0.5
	 * gives 1.5, so 1, plus 1 with probability 0.5. Input is at least 1 and var is capped at 1,
	 * and var == 1 returns the whole input.
	 */
	public int exp(int input, Float var) {
		//Setup.
		if(input < 1) input = 1;
		if(var > 1) var = 1F;
		//Output.
		int output = input;
		//no XP.
		if(var == 0) return 0;
		if(var == 1) return output;
		//The function & calculations.
		if(var < 1) {
			int temp2 = floor(output * var);
			if((temp2 < ceil(output * var)) && (Math.random() < ((output * var) - temp2))) {
				temp2++;
			}
			output = temp2;
		}else {
			return 0;
		}
		//Return the final variable
		return output;
	}
	
	/**
	 * Percentage of COOK_TIME_DEFAULT already elapsed, e.g. 200 default with 50 left gives 150/200
	 * = 75. A furnace that is not smelting reports 0.
	 */
	public int progress(IFurnace fObj) {
		if(fObj == null) return 0;
		if(!fObj.SMELTING) return 0;
    		int temp2 = fObj.COOK_TIME_DEFAULT - fObj.COOK_TIME;
    		double temp3 = (double) temp2 / fObj.COOK_TIME_DEFAULT;
    		return  (int) (temp3 * 100);
	}
	
	public XMaterial toMaterial(String name) {
		if(name == null) return null;
		return XMaterial.fromString(name.toUpperCase());
	}
	
	/**
	 * Expects the list text written by itemToObject, e.g. "[STONE, 5]". The first entry is the
	 * material.
	 */
	public XMaterial toMaterial(Object obj) {
		if(obj == null) return null;
        //Getting rid of the brackets.
		String temp2 = obj.toString();
		// The first and last characters are dropped as the brackets, so the text must be at least
		// 2 characters long.
		temp2 = temp2.substring(1, temp2.length() - 1);
		//String array.
		String[] temp = temp2.split(", ");
		//Returning the result.
		return XMaterial.fromString(temp[0]);
	}
	
	public XMaterial toMaterial(ItemStack item) {
		if(item == null) return null;
		//Using the other function.
		return XMaterial.fromString(itemParts(item)[0]);
	}

    	/**
    	 * "null" is included because IFurnace turns missing names into that text.
    	 */
    	private String noneIfEmpty(String text) {
    		if(text == null || text.isEmpty() || text.equals("null")) return "None";
    		return text;
    	}
	
	/**
	 * Fills the config lore lines at path with this furnace's values. Empty lines are skipped.
	 */
	public List<String> furnaceVarsL(IFurnaceID fID, String path){
        //List for the lores of the item to be set as.
        List<String> list = new ArrayList<String>();
		if(fID == null || path == null) return list;
		//Setting local variables.
		IFurnace fObj = new IFurnace(fID); // Getting the IFurnace object with FurnaceID object.
		String burning = PortableFurnace.U.color("&cfalse", false, null); // the burning state text.
		List<String> temp3;
		//Getting config value lines.
		temp3 = PortableFurnace.CO1.getStringList(path, true);
		if(fObj.BURNING) burning = PortableFurnace.U.color("&atrue", false, null);

		//looping through the lores from the config file.
		for(String lore : temp3) {
			if(lore == null || lore.isEmpty()) continue;
			//Adding in the parsed string.
			list.add(lore
				.replace("%BURNING%", burning)
				.replace("%ID%", "#"+fID.ID)
				.replace("%COOKTIME%", ticksToSeconds(fObj.COOK_TIME))
				.replace("%BURNTIME%", ticksToSeconds(fObj.BURN_TIME))
				.replace("%SMELTING%", noneIfEmpty(fObj.C_SMELTING))
				.replace("%FUEL%", noneIfEmpty(fObj.C_FUEL))
				.replace("%RESULT%", noneIfEmpty(fObj.C_RESULT))
				.replace("%PROGRESS%", progress(fObj)+""));
		}
		//returning the list of string lores
		return list;			
	}
	
	/**
	 * fID must be non-null, since fID.ID is read after furnaceVarsL. The furnace number goes first as
	 * black italic text, ahead of the config lines.
	 */
	public List<String> furnaceLore(IFurnaceID fID){
		List<String> temp;
        //List for the lores of the item to be set as.
        List<String> list = new ArrayList<String>();
		//Parsing the variables into string.
		temp = furnaceVarsL(fID, "menu_furnace_lores");
		//Adding lore lines, starting with the hidden furnace id.
		list.add(PortableFurnace.U.color("&0&o"+fID.ID, false, null));
		for(String lore : temp) {
    			list.add(lore);
		}
		//returning the list of string lores
		return list;
	}
		
	/**
	 * The head owner follows the burning state: IFurnaceMaterial.NAMES index 1 when burning, index 0
	 * otherwise.
	 */
	public ItemStack furnaceItem(IFurnaceID fID){
		if(fID == null) return null;
		//Setting local variables.
		List<String> temp3 = furnaceLore(fID);
		IFurnace fObj = new IFurnace(fID); // Getting the IFurnace object with FurnaceID object.
		//Creating new Item Stack object.
		ItemStack temp2 = XMaterial.PLAYER_HEAD.parseItem(1);
		String temp = configVars(fID, "menu_furnace_name");
		//Setting item meta values.
		SkullMeta meta = (SkullMeta) temp2.getItemMeta();
		if(fObj.BURNING) {
            		//Burning head
            		meta.setOwner(IFurnaceMaterial.NAMES.get(1));
		} else {
            		//Not burning head
            		meta.setOwner(IFurnaceMaterial.NAMES.get(0));
		}
        meta.setDisplayName(temp);
        meta.setLore(temp3);
		//Setting the item meta with the object.
		temp2.setItemMeta(meta);
		//Returning the finished itemstack
		return temp2;
	}
	
	/**
	 * A configured permission is lowercased and decolored. Without one, the default is
	 * "portablefurnace.<perm>".
	 */
	public String perm(String perm) {
        	//Getting the object in the config file.
        	String temp = PortableFurnace.CO.getString("permission_" + perm);
        	if(temp == null || temp.isEmpty()) return "portablefurnace." + perm;
        	//Decoloring the string.
        	temp = PortableFurnace.U.decolor(temp.toLowerCase());
        	//Returning the result.
        	return temp;
	}
	
	/**
	 * Each lore entry is passed to msgVars as a message path, not as finished text.
	 */
	public List<String> msgVarsL(IFurnaceID fID, List<String> lores, int amount){
		List<String> list = new ArrayList<String>();
		if(fID == null || lores == null) return list;
		//Adding lores.
		for(String lore : lores) {
			if(lore == null || lore.isEmpty()) continue;
			//Adding to the list variable.
			list.add(msgVars(fID, lore, amount));
		}
		//returning the parsed string list.
		return list;
	}
	
	public String configVars(IFurnaceID fID, String path){
		if(fID == null || path == null) return PortableFurnace.CO1.ERROR;
		//Old term = original interpreted by the config plain
		//New term = the new replace value.
		String original, repStr1 = "&cfalse";
		IFurnace fObj = new IFurnace(fID); // Getting the IFurnace object with FurnaceID object.
    		original = PortableFurnace.CO1.getString(path, true);
		if(fObj.BURNING) repStr1 = "&atrue";
		//Defining the new string and adding the replace variables to it.
		original = original
			.replace("%BURNING%", repStr1)
			.replace("%ID%", "#"+fID.ID)
			.replace("%COOKTIME%", ticksToSeconds(fObj.COOK_TIME))
			.replace("%BURNTIME%", ticksToSeconds(fObj.BURN_TIME))
			.replace("%SMELTING%", fObj.C_SMELTING)
			.replace("%FUEL%", fObj.C_FUEL)
			.replace("%RESULT%", fObj.C_RESULT)
			.replace("%PROGRESS%", progress(fObj)+"");
		//Returning the final result
		return original;
	}
	
	/**
	 * Unlike configVars, %ID% shows the given amount rather than fID.ID, and the text comes from
	 * getMsg for fID.USER.
	 */
	public String msgVars(IFurnaceID fID, String path, int amount){
		if(fID == null || path == null) return PortableFurnace.CO1.ERROR;
		//Old term = original interpreted by the config filed
		//New term = the new replace value.
		String original = null, repStr1 = "&cfalse";
		IFurnace fObj = new IFurnace(fID); // Getting the IFurnace object with FurnaceID object.
		//Getting the path of the config message.
		original = PortableFurnace.CO1.getMsg(path, fID.USER);
		//Defining the new string and adding the replace variables to it.
		if(fObj.BURNING) repStr1 = "&atrue";
		original = original
				.replace("%BURNING%", repStr1)
				.replace("%ID%", "#"+amount)
				.replace("%COOKTIME%", ticksToSeconds(fObj.COOK_TIME))
				.replace("%BURNTIME%", ticksToSeconds(fObj.BURN_TIME))
				.replace("%SMELTING%", fObj.C_SMELTING)
				.replace("%FUEL%", fObj.C_FUEL)
				.replace("%RESULT%", fObj.C_RESULT)
				.replace("%PROGRESS%", progress(fObj)+"");
		//Returning the result
		return original;
	}
	
	/**
	 * Empty text always clears the bar, even with "bar" disabled. Otherwise the bar is cleared
	 * before each send, and false means bars are turned off.
	 */
	public boolean sendBar(Player player, String text){
		if(text == null || text.isEmpty()){
			//Sending a blank bar.
			PortableFurnace.V.bossbar_sendBlank(player, false);
			return true;
		}
		if(PortableFurnace.CO.getBoolean("bar")){
			//Sending BossBar to player.
			PortableFurnace.V.bossbar_sendBlank(player, false);
			PortableFurnace.V.bossbar_send(player, text, false);
			return true;
		}
		return false;
	}
	
	/*
	 * a function to play a configured effect at the player's location.
	 */
	public boolean sendEffect(Player player, String effct){
		if(player == null) return false;
		if(effct == null || effct.isEmpty()) return false;
		// "effect_<name>" switches the effect on and "effect_<name>_name" names the Effect.
		// "effect_radius" must be 1 to 10, otherwise 4 is used.
		if(PortableFurnace.CO.getBoolean("effect_" + effct)){
			Effect effect = null;
			int range = PortableFurnace.CO.getInt("effect_radius");
			//Getting the string from the config file and converting it to an enum.
			String raw = PortableFurnace.CO.getString("effect_" + effct + "_name").toUpperCase();
			try{
				effect = Effect.valueOf(raw);
			}catch(IllegalArgumentException ill){
				PortableFurnace.U.debug("&cEffect "+raw+" was invalid, please set a new effect name in "+
						"the config, list of effects https://hub.spigotmc.org/javadocs/spigot/org/bukkit/Effect.html.");
				return false;
			}
			//Making sure the size radius is legal.
			if(range > 10 || range < 1) range = 4;
			//Sending the effect to the player.
			for(int i = -range; i < range; i++){
				// Plays 2 × range times with data values from -range to range-1, e.g. range 4
				// gives 8 plays, -4 to 3.
				player.getWorld().playEffect(player.getLocation(), effect, i);
			}
			return true;
		}
		return false;
	}
	
	/**
	 * True when Integer.valueOf takes the text, e.g. "-1" or "12", but not "1.5" or "99999999999".
	 */
	public boolean isInt(String text) {
		try {
			Integer.valueOf(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	/**
	 * Reads the amount from list text, e.g. "[STONE, 5]" gives 5. A non-numeric amount throws
	 * NumberFormatException.
	 */
	public int amountFromObject(Object ob) {
		if(ob == null) return 0;
        //Getting rid of the brackets.
		String temp2 = ob.toString();
		temp2 = temp2.substring(1, temp2.length() - 1);
		//String array.
		String[] temp = temp2.split(", ");
		//Returning the result.
		return Integer.valueOf(temp[1]);
	}
	
	/**
	 * Returns a new two-element list with both parts as strings, e.g. "[STONE, 5]" and 3 give
	 * ["STONE", "3"]. itemFromObject reads either form through String.valueOf.
	 */
	public Object amountToObject(Object ob, int val) {
        //Getting rid of the brackets.
		String temp = ob.toString();
		temp = temp.substring(1, temp.length() - 1);
		//String array.
		String[] temp1 = temp.split(", ");
		//Replacing the amount.
		temp1[1] = String.valueOf(val);
		//Returning the result.
		return Arrays.asList(temp1[0], temp1[1]);
	}
	
	/**
	 * Inverse of itemToObject: builds a stack from "[MATERIAL, amount]".
	 */
	public ItemStack itemFromObject(Object ob) {
		if(ob == null) return null;
        //Getting rid of the brackets.
		String temp = ob.toString();
		temp = temp.substring(1, temp.length() - 1);
		String[] temp1 = temp.split(", ");
		//Setting up the item from the two list variables.
		XMaterial item = XMaterial.fromString(temp1[0]);
		//Returning the result.
		return item.parseItem(Integer.valueOf(temp1[1]));
	}
	
	/**
	 * Only the material name and amount are kept. Display names, lore and enchantments are not
	 * stored.
	 */
	public Object itemToObject(ItemStack item) {
		if(item == null) return null;
		List<Object> temp = new ArrayList<Object>();
		temp.add(itemParts(item)[0]);
		temp.add(item.getAmount());
		//Returning the result.
		return temp;
	}
	
    	public boolean setSlot(Player player, Inventory inv, XMaterial glass, int slot){
		String glassStr = "&a";
		// Air gets no name. Other glass gets "&a", which is a color code with no text.
		if(glass == XMaterial.AIR) glassStr = null;
		setSlot(player, inv, glass, glassStr, null, slot);
		return true;
	}
        
	public boolean setSlot(Player player, Inventory inv, XMaterial glass, String name, List<String> lores, int slot){
		inv.setItem(slot, 
				PortableFurnace.U.makeItem(player, glass, 1, name, lores));
		return true;
	}
}
