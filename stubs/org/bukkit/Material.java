// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	AIR, IRON_HOE, BLACK_SHULKER_BOX, CYAN_SHULKER_BOX, SNOW_BALL, SNOW, FIREBALL, FIRE, SKULL_ITEM, TNT, PACKED_ICE, MOB_SPAWNER
}
