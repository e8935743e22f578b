// Stand-in for the Bukkit API.
package org.bukkit;

public enum Sound {
	BLOCK_SHULKER_BOX_OPEN, ENTITY_CAT_AMBIENT, ENTITY_BAT_LOOP
}
