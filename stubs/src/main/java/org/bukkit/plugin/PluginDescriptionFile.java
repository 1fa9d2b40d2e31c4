// Stand-in of the Bukkit 1.13.2 API for the plug-in to run here: only the members that are called.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** What plugin.yml says: name, main, version, authors and commands with their aliases. */
public class PluginDescriptionFile {
	private final Map<String, Object> map;

	public PluginDescriptionFile(Map<String, Object> map) {
		this.map = map;
	}

	public String getName() {
		return String.valueOf(map.get("name"));
	}

	public String getMain() {
		return String.valueOf(map.get("main"));
	}

	public String getVersion() {
		return String.valueOf(map.get("version"));
	}

	@SuppressWarnings("unchecked")
	public List<String> getAuthors() {
		Object a = map.get("authors");
		return a instanceof List ? (List<String>) a : new ArrayList<>();
	}

	/** Each command name with its aliases. */
	@SuppressWarnings("unchecked")
	public Map<String, List<String>> getCommands() {
		Map<String, List<String>> out = new LinkedHashMap<>();
		Object c = map.get("commands");
		if (c instanceof Map) for (Map.Entry<String, Object> e : ((Map<String, Object>) c).entrySet()) {
			List<String> aliases = new ArrayList<>();
			Object a = e.getValue() instanceof Map ? ((Map<String, Object>) e.getValue()).get("aliases") : null;
			if (a instanceof List) for (Object o : (List<Object>) a) aliases.add(String.valueOf(o));
			else if (a != null) aliases.add(String.valueOf(a));
			out.put(e.getKey(), aliases);
		}
		return out;
	}
}
