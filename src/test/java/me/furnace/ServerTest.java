package me.furnace;

import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_13_R2.CraftServer;
import org.bukkit.plugin.Plugin;
import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the stand-in server with the plug-in loaded from its plugin.yml in target/classes, as the
 * server loads plugins/*.jar, and drives it with console lines. Time passes by ticks only.
 */
public abstract class ServerTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	protected CraftServer server;
	protected Plugin plugin;

	protected void start(boolean placeholderApi, String... lines) throws Exception {
		server = new CraftServer(dir.getRoot(), placeholderApi);
		plugin = server.loadPlugin(new File("target/classes"));
		run(lines);
	}

	protected void run(String... lines) {
		for (String l : lines) server.line(l);
	}

	/** What the lines printed. */
	protected List<String> printed(String... lines) {
		int from = server.out.size();
		run(lines);
		return new ArrayList<>(server.out.subList(from, server.out.size()));
	}

	protected boolean saw(String name, String text) {
		return count(name, text) > 0;
	}

	protected int count(String name, String text) {
		int n = 0;
		for (String s : server.player(name).seen) if (s.contains(text)) n++;
		return n;
	}

	/** The last line the player was shown that starts with the prefix. */
	protected String last(String name, String prefix) {
		String last = null;
		for (String s : server.player(name).seen) if (s.startsWith(prefix)) last = s;
		return last;
	}

	/** What `show` prints for the slot of the open window, or null for an empty slot. */
	protected String slot(String name, int slot) {
		for (String l : printed("show " + name)) if (l.startsWith(name + " slot " + slot + ": ")) return l;
		return null;
	}

	/** Gives the items and moves them from the player's first slot into the open window's slot. */
	protected void put(String name, String material, int amount, int slot) {
		run("give " + name + " " + material + " " + amount, "click " + name + " 54 left", "click " + name + " " + slot + " left");
	}

	protected File data(String file) {
		return new File(dir.getRoot(), "plugins/PortableFurnace/" + file);
	}

	protected void write(String file, String text) throws IOException {
		data(file).getParentFile().mkdirs();
		Files.write(data(file).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** database.dat holding steve's furnace 1 with these values. */
	protected void furnace(String... values) throws IOException {
		StringBuilder b = new StringBuilder("USERS_V1:\n  steve: [1]\nDATABASE_V1:\n  steve|1:\n");
		for (String v : values) b.append("    ").append(v).append('\n');
		write("database.dat", b.toString());
	}

	/** No event handler or task of the plug-in threw. */
	@After
	public void stop() {
		if (server == null) return;
		server.shutdown();
		for (String l : server.out) assertFalse(l, l.startsWith("[error]"));
	}
}
