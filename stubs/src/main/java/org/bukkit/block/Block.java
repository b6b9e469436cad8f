// Stand-in for the Bukkit API (stubs/): a block that drops one item of its own type.
package org.bukkit.block;

import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Block {

	private final World world;
	private final Location location;
	private Material type;

	public Block(World world, Material type) {
		this.world = world;
		this.type = type;
		location = new Location(type + " block");
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Always one item of the block's own type, whereas Bukkit's drops depend on the block and the
	 * tool.
	 */
	public Collection<ItemStack> getDrops() {
		return List.of(new ItemStack(type, 1));
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "Block " + type;
	}
}
