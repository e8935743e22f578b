// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	// no hotbar to scroll here: the player holds slot 0
	private static final int HELD_SLOT = 0;

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public ItemStack getItemInHand() {
		ItemStack held = getItem(HELD_SLOT);
		return held == null ? new ItemStack(Material.AIR) : held;
	}

	public void setItemInHand(ItemStack item) {
		setItem(HELD_SLOT, item);
	}
}
