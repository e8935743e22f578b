// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity {
	private final String name;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<String> messages = new ArrayList<>();
	// the server tick at which each material's cooldown ends
	private final Map<Material, Long> cooldownEnds = new EnumMap<>(Material.class);
	private Inventory openInventory;
	private boolean sneaking;

	public Player(String name, Set<String> permissions, Location location) {
		this.name = name;
		this.permissions = permissions;
		this.location = location;
	}

	public boolean hasPermission(String permission) {
		// Only the permissions given at join count here, whereas Bukkit also grants default and
		// operator permissions.
		return permissions.contains(permission);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
	}

	public void closeInventory() {
		openInventory = null;
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	// the chat messages that the server has not shown yet
	public List<String> getMessages() {
		return messages;
	}

	public boolean hasCooldown(Material material) {
		return getCooldown(material) > 0;
	}

	public int getCooldown(Material material) {
		return (int) Math.max(0, cooldownEnds.getOrDefault(material, 0L) - Bukkit.getScheduler().getCurrentTick());
	}

	public void setCooldown(Material material, int ticks) {
		cooldownEnds.put(material, Bukkit.getScheduler().getCurrentTick() + ticks);
	}

	public Location getEyeLocation() {
		return new Location(getWorld(), location.getX(), location.getY() + 1.62, location.getZ());
	}

	public <T extends Projectile> T launchProjectile(Class<T> type) {
		// Spawns at eye height with no velocity and no shooter, whereas Bukkit sets the launcher
		// as shooter and sends the projectile along the look direction.
		return spawn(type, getEyeLocation());
	}

	public String toString() {
		return name;
	}
}
