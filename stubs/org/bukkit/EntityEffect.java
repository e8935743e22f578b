// Stand-in for the Bukkit API.
package org.bukkit;

public enum EntityEffect {
	WOLF_HEARTS
}
