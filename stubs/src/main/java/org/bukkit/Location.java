// Stand-in for the Bukkit API (stubs/): a place, known by what stands there.
package org.bukkit;

public class Location {

	/**
	 * This holds only a label, whereas Bukkit's Location holds a world and coordinates.
	 */
	private final String name;

	public Location(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
