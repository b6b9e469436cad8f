// Stand-in for the Bukkit API (stubs/): an item is crafted.
package org.bukkit.event.inventory;

import org.bukkit.Material;

public class CraftItemEvent {

	private final Material result;

	public CraftItemEvent(Material result) {
		this.result = result;
	}

	/**
	 * Returns a Material, whereas Bukkit's getResult gives the event's Result.
	 */
	public Material getResult() {
		return result;
	}
}
