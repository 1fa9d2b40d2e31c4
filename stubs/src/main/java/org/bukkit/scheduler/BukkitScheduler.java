// Stand-in of the Bukkit 1.13.2 API for the plug-in to run here: only the members that are called.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_13_R2.CraftServer;
import org.bukkit.plugin.Plugin;

/** Runs every due task on the thread that ticks the server. */
public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<>();
	private long now;

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return add(plugin, task, delay, 0);
	}

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		return add(plugin, task, delay, period);
	}

	private BukkitTask add(Plugin plugin, Runnable task, long delay, long period) {
		BukkitTask t = new BukkitTask(plugin, task, now + Math.max(1, delay), period);
		tasks.add(t);
		return t;
	}

	public void cancelTasks(Plugin plugin) {
		for (BukkitTask t : tasks) if (t.owner == plugin) t.cancel();
	}

	/** One server tick. */
	public void tick() {
		now++;
		for (BukkitTask t : new ArrayList<>(tasks)) {
			if (t.cancelled || t.next > now) continue;
			if (t.period > 0) t.next = now + t.period;
			else t.cancel();
			try {
				t.task.run();
			} catch (Throwable e) {
				CraftServer.error(t.owner.getName() + " generated an exception while executing a task", e);
			}
		}
		tasks.removeIf(t -> t.cancelled);
	}
}
