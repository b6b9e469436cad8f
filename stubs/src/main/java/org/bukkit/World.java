// Stand-in for the Bukkit API (stubs/): keeps the items dropped and the entities spawned in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class World {

	public final List<ItemStack> drops = new ArrayList<>();
	public final List<Entity> entities = new ArrayList<>();

	/**
	 * Records the item and ignores the location, whereas Bukkit drops an Item entity there and
	 * returns it.
	 */
	public void dropItemNaturally(Location location, ItemStack item) {
		drops.add(item);
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		try {
			T entity = type.getConstructor(Location.class).newInstance(location);
			entities.add(entity);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
