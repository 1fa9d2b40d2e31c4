package me.furnace.configuration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.furnace.main.PortableFurnace;
import me.furnace.utils.IUtils;
import me.furnace.utils.XMaterial;

import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Loads settings.dat into PortableFurnace.CO, fills in missing defaults and serves values from
 * it. A missing or empty value reads back as the ERROR text, never as null.
 */
public class IConfiguration {

	public String ERROR = "&cMessage not found";
	public static Map<String, Object> defaults = new HashMap<>();
	
	public IConfiguration(boolean reload) {
		// Building IConfigurationDefaults fills the static defaults map, so it must run before the
		// fill-in loop below.
		new IConfigurationDefaults();
		
		// Must be set before the console call below and before any getter, since they all go
		// through utils.
		PortableFurnace.U = new IUtils();
		
		File f = new File(PortableFurnace.P.getDataFolder(), "settings.dat");
		if(!f.exists()) {
			// The false argument never overwrites an existing file. This only runs when the file
			// is absent.
			PortableFurnace.P.saveResource("settings.dat", false);
			PortableFurnace.U.console(PortableFurnace.PR+"&aConfiguration file been created, settings.dat file have been pasted.");
		}
		PortableFurnace.CO = YamlConfiguration.loadConfiguration(f);
		
		// Remove the old "msg" section, messages now live under "msgv1"
		PortableFurnace.CO.set("msg", null);
	
		// Fill in every default that is missing or empty
		for(String path : defaults.keySet()) {
			// Only null or empty values are replaced, so values the user edited survive a reload.
			String s = PortableFurnace.CO.getString(path);
			if(s == null || s.isEmpty()) PortableFurnace.CO.set(path, defaults.get(path));
		}
		
		try {
			// Writes back the removed "msg" section and the filled defaults. On IOException the
			// in-memory config is still used.
			PortableFurnace.CO.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	
	}
	
	public Set<String> getDefaults() {
		return defaults.keySet();
	}
	
	public boolean hasPath(String path) {
		// Empty strings count as absent, so the getters fall back to ERROR for them.
		if(path == null || path.isEmpty()) return false;
		
		String s = PortableFurnace.CO.getString(path);
		if(s == null || s.isEmpty()) return false;
		return true;
	}
	
	public String getMsg(String path) {
		// Message keys are relative to "msgv1.": getMsg("noperm") reads "msgv1.noperm".
		String s = getString("msgv1."+path, true);
		return s;
	}
	
	public String getMsg(String path, Player p) {
		String s = getString("msgv1."+path, true);
		return PortableFurnace.U.color(s, true, p);
	}
	
	public List<String> getMsgL(String path, Player p) {
		List<String> s = getStringList("msgv1."+path, true);
		return PortableFurnace.U.colorL(s, true, p);
	}
	
	public String getString(String path) {
		return getString(path, false);
	}
	
	public String getString(String path, Player p) {
		return PortableFurnace.U.color(getString(path, true), true, p);
	}
	
	public String getString(String path, boolean color) {
		if(hasPath(path)) {
			String s = PortableFurnace.CO.getString(path);
			if(color) return PortableFurnace.U.color(s, false, null);
			else return s;
		} else {
			return PortableFurnace.U.color(ERROR, false, null);
		}
	}
	
	public List<String> getStringList(String path) {
		return getStringList(path, false);
	}
	
	public List<String> getStringList(String path, Player p) {
		return PortableFurnace.U.colorL(getStringList(path, true), true, p);
	}
	
	/**
	 * Returns an empty list, not ERROR, when the path is absent. Null and empty entries are
	 * dropped.
	 */
	public List<String> getStringList(String path, boolean color) {
		List<String> l = new ArrayList<>();
		if(hasPath(path)) {
			List<String> l1 = PortableFurnace.CO.getStringList(path);
			for(String s : l1) {
				if(s != null) if(!s.isEmpty()) l.add(s);
			}
			if(color) l = PortableFurnace.U.colorL(l, false, null);
		}
		return l;
	}
	
	public Effect getEffect(String path) {
		String s = getString(path);
		// A name that is not an Effect constant makes valueOf throw IllegalArgumentException; a
		// missing or empty path gives the default.
		if(hasPath(path)) return Effect.valueOf(s.toUpperCase());
		else return Effect.MOBSPAWNER_FLAMES;
	}
	
	public Sound getSound(String path) {
		String s = getString(path);
		if(hasPath(path)) return Sound.valueOf(s.toUpperCase());
		else return null;
	}
	
	public XMaterial getMaterial(String path) {
		String s = getString(path);
		if(!s.isEmpty()) return XMaterial.fromString(s.toUpperCase());
		else return null;
	}
	
}
