package me.furnace.update;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

import me.furnace.main.PortableFurnace;

/**
 * Reads the newest version from the first line of the update source, the URL that the system
 * property "portablefurnace.update" gives. No source or no answer: no new version.
 */
public class IUpdate {

	public static final String SOURCE = "portablefurnace.update";

	public boolean NEWVERSION = false;
	public String NEWVERSION_S = null;

	public IUpdate() {
		String source = System.getProperty(SOURCE);
		if (source == null || source.isEmpty()) return;
		try {
			URLConnection c = new URL(source).openConnection();
			c.setConnectTimeout(2000);
			c.setReadTimeout(2000);
			try (BufferedReader r = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))) {
				String line = r.readLine();
				if (line == null || line.trim().isEmpty()) return;
				NEWVERSION_S = line.trim();
				NEWVERSION = !NEWVERSION_S.equals(PortableFurnace.DESC.getVersion());
			}
		} catch (Exception e) {
		}
	}
}
