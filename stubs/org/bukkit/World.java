// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
	// what happened in the world since the server last showed it
	private final List<String> happenings = new ArrayList<>();

	public void playEffect(Location location, Effect effect, Object data) {
		record("effect " + effect + " " + data + " at " + location);
	}

	/**
	 * Ignores volume and pitch, which Bukkit applies.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		record("sound " + sound + " at " + location);
	}

	public Entity spawnEntity(Location location, EntityType type) {
		return Entity.spawn(type.getEntityClass(), location);
	}

	public void record(String happening) {
		happenings.add(happening);
	}

	public List<String> getHappenings() {
		return happenings;
	}
}
