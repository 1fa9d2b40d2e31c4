// Stand-in of the Bukkit 1.13.2 API for the plug-in to run here: only the members that are called.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** An absent or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration c = new YamlConfiguration();
		if (!file.exists()) return c;
		try (Reader r = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
			Object root = new Yaml().load(r);
			if (root instanceof Map) fill(c, (Map<?, ?>) root);
		} catch (Exception e) {
			// An unreadable file only prints a stack trace here, where Bukkit logs the error; a
			// top level that is not a map also gives an empty configuration here, which Bukkit
			// reports as invalid.
			e.printStackTrace();
		}
		return c;
	}

	private static void fill(ConfigurationSection s, Map<?, ?> m) {
		for (Map.Entry<?, ?> e : m.entrySet()) {
			Object v = e.getValue();
			if (v instanceof Map) {
				ConfigurationSection child = new ConfigurationSection();
				fill(child, (Map<?, ?>) v);
				v = child;
			}
			s.set(String.valueOf(e.getKey()), v);
		}
	}

	private static Map<String, Object> tree(ConfigurationSection s) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (String k : s.getKeys(false)) {
			Object v = s.get(k);
			m.put(k, v instanceof ConfigurationSection ? tree((ConfigurationSection) v) : v);
		}
		return m;
	}

	@Override
	public void save(File file) throws IOException {
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getAbsoluteFile().getParentFile().mkdirs();
		try (Writer w = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
			new Yaml(o).dump(tree(this), w);
		}
	}
}
