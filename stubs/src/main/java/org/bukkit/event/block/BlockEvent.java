// Stand-in for the Bukkit API (stubs/): what the block events share, the block and the player.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockEvent {

	private final Block block;
	private final Player player;

	public BlockEvent(Block block, Player player) {
		this.block = block;
		this.player = player;
	}

	public Block getBlock() {
		return block;
	}

	/**
	 * Bukkit's BlockEvent lacks getPlayer, while its break and place events have it.
	 */
	public Player getPlayer() {
		return player;
	}
}
