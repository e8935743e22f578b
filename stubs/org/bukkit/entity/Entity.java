// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	protected Location location;

	// makes an entity of that class in the location's world
	public static <T extends Entity> T spawn(Class<T> type, Location location) {
		try {
			T entity = type.getDeclaredConstructor().newInstance();
			entity.location = location;
			location.getWorld().record("spawned " + entity + " at " + location);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location to) {
		location = to;
		getWorld().record(this + " moved to " + to);
	}

	public void setVelocity(Vector velocity) {
		// Velocity is only recorded here and the location never changes, unlike Bukkit, where the
		// entity moves on later ticks.
		getWorld().record(this + " flies " + velocity + " from " + location);
	}

	public void playEffect(EntityEffect effect) {
		getWorld().record(this + " shows " + effect + " at " + location);
	}

	public String toString() {
		return getClass().getSimpleName();
	}
}
