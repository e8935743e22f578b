// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class Ocelot extends Entity {
}
