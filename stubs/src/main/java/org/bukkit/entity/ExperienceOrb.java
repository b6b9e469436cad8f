// Stand-in for the Bukkit API (stubs/): an orb that keeps its experience.
package org.bukkit.entity;

import org.bukkit.Location;

public class ExperienceOrb extends Entity {

	private int experience;

	public ExperienceOrb(Location location) {
		super(EntityType.EXPERIENCE_ORB, location);
	}

	public void setExperience(int experience) {
		this.experience = experience;
	}

	@Override
	public String toString() {
		return "orb of " + experience + " exp at " + getLocation();
	}
}
