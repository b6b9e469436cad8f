/*
 * Bukkit plugin entry point that saves the default config, stores its version string and registers
 * a PlayerListener on enable. The "rpg" command prints the sender's experience level and the dodge
 * and retreat chances held in the DataManager reached statically through PlayerListener.
 * "vanillarpg reload" rereads the config, swaps the listener and re-adds every online player.
 */
package jallalix.vanillarpg.main;

import jallalix.vanillarpg.listener.PlayerListener;
import jallalix.vanillarpg.player.DataManager;
import jallalix.vanillarpg.player.RpgPlayer;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

public class VanillaRPG extends JavaPlugin
{
	private PlayerListener playerListener;
	private String version = "";
	
	// Main Enable Call
	@Override
	public void onEnable()
	{
		// copyDefaults exposes bundled default keys through getConfig when the file lacks them;
		// saveDefaultConfig writes config.yml only if none exists yet.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		
		// Set before the enable message below reads it through getVersion.
		setVersion("0.1.16-BETA");

		playerListener = new PlayerListener(this);
		getServer().getPluginManager().registerEvents(playerListener, this);
		getLogger().info(ChatColor.RED + getName() + ChatColor.WHITE + "(" + ChatColor.GREEN + getVersion() + ChatColor.WHITE + ") is enabled");
	}

	// Main Disable Call
	@Override
	public void onDisable()
	{
		getLogger().info("Disabling " + getName());
	}

	// Commands Procedure
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		// Console and other non-player senders fall through to false, which Bukkit answers with
		// the command's usage text.
		if(sender instanceof Player)
		{
			if (cmd.getName().equalsIgnoreCase("rpg"))
			{
				// Entries are keyed by player name, so the lookup finds whatever RpgPlayer was
				// last added under the sender's name.
				DataManager userData = PlayerListener.getUserData();
				RpgPlayer player = userData.getUser((Player) sender);
				String msg = "";
				
				msg = (ChatColor.GOLD + "RPG Statistics\n" + ChatColor.AQUA);
				// This is the vanilla experience level, the same value RpgPlayer multiplies by the
				// per-level rates.
				msg += (ChatColor.AQUA + "\nLevel" + ChatColor.WHITE + ": " + ChatColor.GREEN + ((Player) sender).getLevel());
				msg += (ChatColor.AQUA + "\nDodging" + ChatColor.WHITE + ": " + ChatColor.GREEN + player.getDodge() + "%");
				msg += (ChatColor.AQUA + "\nRetreating" + ChatColor.WHITE + ": " + ChatColor.GREEN + player.getRetreat() + "%");
				
				sender.sendMessage(msg);
		    	return true;
			}
			
			else if (cmd.getName().equalsIgnoreCase("vanillarpg"))
			{
				if (args[0].equals("reload"))
				{
					// A new listener reads the values again, and its DataManager gets every online
					// player, whose RpgPlayer reads the rates.
					reloadConfig();
					// Unregistering before registering the new listener keeps each event from
					// reaching two handlers.
					HandlerList.unregisterAll(playerListener);
					playerListener = new PlayerListener(this);
					getServer().getPluginManager().registerEvents(playerListener, this);
					for (Player player : getServer().getOnlinePlayers())
					{
						// addUser replaces any entry under the same name, so each RpgPlayer is
						// rebuilt from the reloaded config.
						PlayerListener.getUserData().addUser(player);
					}
					sender.sendMessage(ChatColor.GREEN + getName() + " reloaded");
					return true;
				}
			} // /vanillarpg
		} // if sender == Player
		
		// Also returned for unknown commands and any vanillarpg argument other than "reload".
		return false;
	} // onCommand

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}
} // class VanillaRPG
