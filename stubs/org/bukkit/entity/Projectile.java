// Stand-in for the Bukkit API.
package org.bukkit.entity;

// the stand-in has no physics for these to change
public class Projectile extends Entity {
	public void setShooter(Player shooter) {
	}

	public void setBounce(boolean bounce) {
	}

	public void setGravity(boolean gravity) {
	}

	public void setInvulnerable(boolean invulnerable) {
	}
}
