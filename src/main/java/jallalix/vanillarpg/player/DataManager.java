/*
 * Holds one RpgPlayer per player name, each built from the plugin's config as it stands when
 * addUser runs.
 */
package jallalix.vanillarpg.player;

import jallalix.vanillarpg.main.VanillaRPG;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class DataManager
{
	private VanillaRPG ref = null;
	
	private HashMap<String, RpgPlayer> userData = null;
	
	public DataManager(VanillaRPG ref)
	{
		this.ref = ref;
		userData = new HashMap<String, RpgPlayer>();
	}
	
	public void addUser(Player player)
	{
		// A second add under the same name replaces the earlier RpgPlayer.
		userData.put(player.getName(), new RpgPlayer(player, ref.getConfig()));
	}

	public RpgPlayer getUser(Player player)
	{
		return userData.get(player.getName());
	}
	
	public void removeUser(Player player)
	{
		userData.remove(player.getName());
	}
}
