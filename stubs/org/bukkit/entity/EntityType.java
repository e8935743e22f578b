// Stand-in for the Bukkit API.
package org.bukkit.entity;

public enum EntityType {
	OCELOT(Ocelot.class), BAT(Bat.class);

	private final Class<? extends Entity> entityClass;

	EntityType(Class<? extends Entity> entityClass) {
		this.entityClass = entityClass;
	}

	public Class<? extends Entity> getEntityClass() {
		return entityClass;
	}
}
