// Stand-in for the Bukkit API (stubs/): a few block and item types.
package org.bukkit;

public enum Material {
	AIR, STONE, DIRT, SAND, LOG, COAL_ORE, DIAMOND_ORE, WORKBENCH, STICK
}
