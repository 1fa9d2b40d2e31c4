// Stand-in of the Bukkit 1.13.2 API for the plug-in to run here: only the members that are called.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_13_R2.CraftServer;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** The loaded plug-ins and the event handlers they registered. */
public class PluginManager {
	private final List<Plugin> plugins = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();

	private static class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;

		Handler(Plugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}

	public void addPlugin(Plugin plugin) {
		plugins.add(plugin);
	}

	public List<Plugin> getPlugins() {
		return new ArrayList<>(plugins);
	}

	public Plugin getPlugin(String name) {
		for (Plugin p : plugins) if (p.getName().equalsIgnoreCase(name)) return p;
		return null;
	}

	/** Each method marked @EventHandler with one event parameter. */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getDeclaredMethods()) {
			if (m.getAnnotation(EventHandler.class) == null || m.getParameterTypes().length != 1) continue;
			if (!Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
			m.setAccessible(true);
			handlers.add(new Handler(plugin, listener, m));
		}
	}

	public void unregister(Listener listener) {
		handlers.removeIf(h -> h.listener == listener);
	}

	/** Over a copy of the handlers, so that they may register and unregister meanwhile. */
	public void callEvent(Event event) {
		for (Handler h : new ArrayList<>(handlers)) {
			if (!h.method.getParameterTypes()[0].isInstance(event)) continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				CraftServer.error("Could not pass event " + event.getClass().getSimpleName() + " to " + h.plugin.getName(), e.getCause());
			} catch (IllegalAccessException e) {
				CraftServer.error("Could not pass event " + event.getClass().getSimpleName() + " to " + h.plugin.getName(), e);
			}
		}
	}

	public void enablePlugin(Plugin plugin) {
		if (plugin.isEnabled()) return;
		try {
			((JavaPlugin) plugin).setEnabled(true);
		} catch (Throwable t) {
			CraftServer.error("Error occurred while enabling " + plugin.getName(), t);
			disablePlugin(plugin);
		}
	}

	/** onDisable, then the plug-in's tasks are cancelled and its handlers removed. */
	public void disablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) return;
		try {
			((JavaPlugin) plugin).setEnabled(false);
		} catch (Throwable t) {
			CraftServer.error("Error occurred while disabling " + plugin.getName(), t);
		}
		Bukkit.getServer().getScheduler().cancelTasks(plugin);
		handlers.removeIf(h -> h.plugin == plugin);
	}
}
