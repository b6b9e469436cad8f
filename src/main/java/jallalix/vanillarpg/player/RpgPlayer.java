/*
 * Turns a player's experience level into percentage chances for dodging, double drops and
 * retreating, capped by config maxima.
 */
package jallalix.vanillarpg.player;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class RpgPlayer
{
	private Player player;
	private FileConfiguration config;
	
	private double healthRegain, healthRegainPL;
	
	private double dodge, dodgePL;
	private double doubleDrop, doubleDropPL;
	private double retreat, retreatPL;
	
	public RpgPlayer(Player player, FileConfiguration config)
	{
		this.player = player;
		this.config = config;
		
		// Per-level rates are read once here; later config changes reach only RpgPlayers
		// constructed afterwards.
		dodgePL = this.config.getDouble("level.chance.dodge");
		doubleDropPL = this.config.getDouble("level.chance.doubleDrop");
		retreatPL = this.config.getDouble("level.chance.retreat");
		
		update();
	}
	
	/**
	 * Recomputes the chances from the player's level, capped at the configured maxima.
	 */
	public void update()
	{
		// Getters return the values from the last update, so they lag behind level changes until
		// update runs again.
		int level = player.getLevel();
		
		dodge = level * dodgePL;
		doubleDrop = level * doubleDropPL;
		retreat = level * retreatPL;
		
		// Example: level 20 with a dodge rate of 0.5 gives 10; a maxDodge of 8 then caps it to 8.
		if (dodge >= config.getInt("level.chance.maxDodge"))
			dodge = config.getInt("level.chance.maxDodge");
		
		if (doubleDrop >= config.getInt("level.chance.maxDoubleDrop"))
			doubleDrop = config.getInt("level.chance.maxDoubleDrop");
		
		if (retreat >= config.getInt("level.chance.maxRetreat"))
			retreat = config.getInt("level.chance.maxRetreat");
	}
	
	public double getDodge()
	{
		return dodge;
	}
	
	public double getDoubleDrop()
	{
		return doubleDrop;
	}
	
	public double getRetreat()
	{
		return retreat;
	}
}
