// Stand-in for the Bukkit API (stubs/): a few kinds of entity.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, EXPERIENCE_ORB, ZOMBIE, SKELETON, CREEPER, SPIDER
}
