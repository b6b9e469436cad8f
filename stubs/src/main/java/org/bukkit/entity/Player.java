// Stand-in for the Bukkit API (stubs/): a player with a level, exp and the messages sent to it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {

	public final List<String> messages = new ArrayList<>();
	private final String name;
	private int level;
	// Progress toward the next level, as a fraction.
	private float exp;

	public Player(String name) {
		super(EntityType.PLAYER, new Location(name));
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public float getExp() {
		return exp;
	}

	public void setExp(float exp) {
		this.exp = exp;
	}

	/**
	 * This is 10 + 5 × level at every level, unlike Bukkit's 2 × level + 7 up to level 15.
	 */
	public int getExpToLevel() {
		return 10 + 5 * level;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}
}
