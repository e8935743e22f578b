// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	// each waiting task and the tick at which it falls due
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long currentTick;

	public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
		// Rescheduling one Runnable keeps one run, unlike Bukkit.
		tasks.put(task, currentTick + delay);
	}

	public long getCurrentTick() {
		return currentTick;
	}

	// one server tick passes: the tasks that fall due run
	public void tick() {
		currentTick++;
		List<Runnable> due = new ArrayList<>();
		tasks.entrySet().removeIf(task -> task.getValue() <= currentTick && due.add(task.getKey()));
		due.forEach(Runnable::run);
	}
}
