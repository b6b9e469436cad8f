// Stand-in for the Bukkit API (stubs/): an amount of one item type.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {

	private final Material type;
	private int amount;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	@Override
	public String toString() {
		// Prints "1 STONE", whereas Bukkit's gives ItemStack{STONE x 1}.
		return amount + " " + type;
	}
}
