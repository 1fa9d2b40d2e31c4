// Stand-in of a CraftBukkit 1.13.2 server: it loads plugins/*.jar, enables them, reads console lines and ticks on demand.
package org.bukkit.craftbukkit.v1_13_R2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {
	/** Every line printed, in order. */
	public final List<String> out = new ArrayList<>();
	/** Whether printed lines also go to the standard output. */
	public boolean echo;
	private boolean stopped;
	private final File root;
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	private final World world = new World();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override
		public void sendMessage(String message) {
			print(ChatColor.stripColor(message));
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};

	/**
	 * A server whose plugins/ folder lies in ROOT; with placeholderApi, a plug-in named PlaceholderAPI
	 * is present and enabled.
	 */
	public CraftServer(File root, boolean placeholderApi) {
		this.root = root;
		Bukkit.setServer(this);
		if (placeholderApi) {
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("name", "PlaceholderAPI");
			d.put("main", "me.clip.placeholderapi.PlaceholderAPI");
			d.put("version", "stand-in");
			JavaPlugin papi = new JavaPlugin() {
			};
			papi.init(new PluginDescriptionFile(d), new File(root, "plugins/PlaceholderAPI"), getClass().getClassLoader());
			pluginManager.addPlugin(papi);
			pluginManager.enablePlugin(papi);
		}
	}

	/** Starts in the working folder: java -jar server.jar [--placeholderapi] */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		CraftServer s = new CraftServer(new File("."), Arrays.asList(args).contains("--placeholderapi"));
		s.echo = true;
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars != null) {
			Arrays.sort(jars);
			for (File jar : jars) s.loadPlugin(jar);
		}
		s.print("Done! Type console lines, or stop.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while (!s.stopped && (line = in.readLine()) != null) s.line(line);
		s.shutdown();
	}

	/** Loads a plug-in jar (or classes folder) from its plugin.yml and enables it. */
	public Plugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile d;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			d = new PluginDescriptionFile(new Yaml().load(in));
		}
		JavaPlugin p = (JavaPlugin) loader.loadClass(d.getMain()).getDeclaredConstructor().newInstance();
		p.init(d, new File(root, "plugins/" + d.getName()), loader);
		pluginManager.addPlugin(p);
		print("Loading " + d.getName() + " v" + d.getVersion());
		pluginManager.enablePlugin(p);
		return p;
	}

	/** Disables every plug-in, the last loaded first. */
	public void shutdown() {
		List<Plugin> all = pluginManager.getPlugins();
		Collections.reverse(all);
		for (Plugin p : all) pluginManager.disablePlugin(p);
		print("Server stopped.");
	}

	public void print(String line) {
		out.add(line);
		if (echo) System.out.println(line);
	}

	public static void error(String what, Throwable t) {
		((CraftServer) Bukkit.getServer()).print("[error] " + what + ": " + t);
		t.printStackTrace();
	}

	/** One console line, as typed. */
	public void line(String line) {
		String[] w = line.trim().split(" +");
		if (w[0].isEmpty()) return;
		CraftPlayer p = w.length > 1 ? players.get(w[1].toLowerCase()) : null;
		CraftPlayer speaker = players.get(w[0].toLowerCase());
		if (w[0].equals("join") && w.length > 1) {
			if (p == null) players.put(w[1].toLowerCase(), p = new CraftPlayer(this, w[1]));
			p.online = true;
			print(p.getName() + " joined the game");
			pluginManager.callEvent(new PlayerJoinEvent(p));
		} else if (Arrays.asList("quit", "kick", "op", "perm", "unperm", "give", "click", "drag", "close", "show").contains(w[0])) {
			if (p == null || !p.online) print("No player " + (w.length > 1 ? w[1] : "") + " is online");
			else player(p, w);
		} else if (w[0].equals("tick")) {
			int n = w.length > 1 ? Integer.parseInt(w[1]) : 1;
			for (int i = 0; i < n; i++) scheduler.tick();
		} else if (speaker != null && speaker.online && w.length > 1) {
			String text = line.trim().substring(w[0].length()).trim();
			// Only the synchronous PlayerChatEvent is fired for chat here; CraftBukkit fires
			// AsyncPlayerChatEvent as well, so a plug-in listening only for that event never sees
			// chat on this server.
			Event e = text.startsWith("/") ? new PlayerCommandPreprocessEvent(speaker, text) : new PlayerChatEvent(speaker, text);
			pluginManager.callEvent(e);
			if (e.isCancelled()) return;
			if (text.startsWith("/")) dispatch(speaker, text.substring(1));
			else for (CraftPlayer all : getOnlinePlayers()) all.see("chat: <" + speaker.getName() + "> " + text);
		} else {
			ServerCommandEvent e = new ServerCommandEvent(line.trim());
			pluginManager.callEvent(e);
			if (e.isCancelled()) return;
			if (w[0].equalsIgnoreCase("stop")) stopped = true;
			else if (w[0].equalsIgnoreCase("reload") || w[0].equalsIgnoreCase("rl")) {
				// This reload disables and re-enables the same plug-in objects, keeping their
				// loaded classes and fields; a real reload drops the plug-ins and loads their jars
				// anew.
				for (Plugin pl : pluginManager.getPlugins()) pluginManager.disablePlugin(pl);
				for (Plugin pl : pluginManager.getPlugins()) pluginManager.enablePlugin(pl);
			} else dispatch(console, line.trim());
		}
	}

	private void player(CraftPlayer p, String[] w) {
		switch (w[0]) {
		case "quit":
		case "kick":
			// A kick fires only PlayerKickEvent here and goes on even if a listener cancels it; in
			// the real server a cancelled kick keeps the player online, and a kick that goes ahead
			// also fires PlayerQuitEvent.
			pluginManager.callEvent(w[0].equals("quit") ? new PlayerQuitEvent(p) : new PlayerKickEvent(p));
			p.closeInventory();
			p.online = false;
			print(p.getName() + " left the game");
			break;
		case "op":
			p.op = true;
			break;
		case "perm":
			p.permissions.add(w[2]);
			break;
		case "unperm":
			p.permissions.remove(w[2]);
			break;
		case "give":
			p.getInventory().addItem(new ItemStack(Material.valueOf(w[2].toUpperCase()), Integer.parseInt(w[3])));
			break;
		case "click":
			p.click(Integer.parseInt(w[2]), w[3].equals("right"), w.length > 4 && w[4].equals("shift"));
			break;
		case "drag":
			int[] raw = new int[w.length - 2];
			for (int i = 0; i < raw.length; i++) raw[i] = Integer.parseInt(w[i + 2]);
			p.drag(raw);
			break;
		case "close":
			p.closeInventory();
			break;
		default:
			p.show();
		}
	}

	/** Runs a command line (without its slash) as the sender. */
	public boolean dispatch(CommandSender sender, String line) {
		String[] w = line.trim().split(" +");
		// Only commands that a plug-in's getCommand finds are run, trying plug-ins in load order;
		// unlike the real server, there are no built-in commands and no plugin:command prefix form
		// here.
		for (Plugin p : pluginManager.getPlugins()) {
			PluginCommand c = ((JavaPlugin) p).getCommand(w[0]);
			if (c != null && p.isEnabled()) {
				c.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
				return true;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	public CraftPlayer player(String name) {
		return players.get(name.toLowerCase());
	}

	public World getWorld() {
		return world;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public Collection<CraftPlayer> getOnlinePlayers() {
		List<CraftPlayer> l = new ArrayList<>();
		for (CraftPlayer p : players.values()) if (p.online) l.add(p);
		return l;
	}

	/** The online player of that name, ignoring case, else the shortest online name that starts with it. */
	@Override
	public CraftPlayer getPlayer(String name) {
		CraftPlayer best = null;
		for (CraftPlayer p : getOnlinePlayers()) {
			if (p.getName().equalsIgnoreCase(name)) return p;
			if (p.getName().toLowerCase().startsWith(name.toLowerCase()) && (best == null || p.getName().length() < best.getName().length())) best = p;
		}
		return best;
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner is ignored here, so the inventory has no holder, and no size is refused;
		// Bukkit rejects a chest size that is not a multiple of 9.
		return new Inventory(InventoryType.CHEST, size, title);
	}
}
