// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public String getTitle() {
		return title;
	}

	public String toString() {
		StringBuilder shown = new StringBuilder(title);
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				shown.append("\n  ").append(slot).append(": ").append(items[slot]);
			}
		}
		return shown.toString();
	}
}
