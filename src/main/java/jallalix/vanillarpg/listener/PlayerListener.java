package jallalix.vanillarpg.listener;

import jallalix.vanillarpg.formater.VariableFormator;
import jallalix.vanillarpg.main.VanillaRPG;
import jallalix.vanillarpg.player.DataManager;

import java.util.Collection;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Applies the plugin's level, dodge, retreat, double-drop and experience rules to Bukkit events,
 * using config values read once in the constructor.
 */
public class PlayerListener implements Listener {

	private VanillaRPG ref = null;
	/**
	 * Static so VariableFormator can reach it through getUserData; every new listener replaces it.
	 */
	static DataManager userData = null;
	private int maxLevel;
	private String msgOthers;
	private String msgUser;
	private String dodgeDamager;
	private String dodgeTarget;
	private double eventModifier;
	private HashMap<String, Integer> expToDrop = null;
	private boolean logNameOfBlock = false;
	private boolean logNameOfCrafting = false;
	private boolean logNameOfMonster = false;

	public PlayerListener(VanillaRPG ref) {

		this.ref = ref;

		this.ref.getLogger().info(ChatColor.YELLOW + "Constructing Listener!");

		userData = new DataManager(this.ref);
		msgUser = this.ref.getConfig().getString("level.raise.msgUser");
		this.ref.getLogger().info(
				ChatColor.YELLOW + "Loaded level.raise.msgUser");

		msgOthers = this.ref.getConfig().getString("level.raise.msgOthers");
		this.ref.getLogger().info(
				ChatColor.YELLOW + "Loaded level.raise.msgOthers");

		maxLevel = this.ref.getConfig().getInt("level.maxLevel");
		this.ref.getLogger()
				.info(ChatColor.YELLOW + "Loaded level.maxLevel");

		dodgeDamager = this.ref.getConfig().getString(
				"level.events.dodge.damager");
		this.ref.getLogger().info(
				ChatColor.YELLOW + "Loaded level.events.dodge.damager");

		dodgeTarget = this.ref.getConfig().getString(
				"level.events.dodge.target");
		this.ref.getLogger().info(
				ChatColor.YELLOW + "Loaded level.events.dodge.target");

		// The key is spelled "eventmodifer" and must match the config exactly as written.
		eventModifier = this.ref.getConfig().getDouble("level.eventmodifer");
		this.ref.getLogger().info(
				ChatColor.YELLOW + "Loaded level.eventmodifer");

		logNameOfBlock = this.ref.getConfig().getBoolean("exp.block.logName");
		this.ref.getLogger().info(
				ChatColor.YELLOW + "Enabling exp.block.logName");

		logNameOfCrafting = this.ref.getConfig()
				.getBoolean("exp.craft.logName");
		this.ref.getLogger().info(
				ChatColor.YELLOW + "Enabling exp.craft.logName");

		logNameOfMonster = this.ref.getConfig().getBoolean("monster.logName");
		this.ref.getLogger().info(ChatColor.YELLOW + "Enabling monster.logName");

	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		userData.addUser(event.getPlayer());
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		userData.removeUser(event.getPlayer());
	}

	@EventHandler
	public void onAttack(EntityDamageByEntityEvent event) {

		Entity damager = event.getDamager();
		Entity target = event.getEntity();
		int damage = event.getDamage();

		// Both chances are rolled once per hit, each independently; retreat only takes effect when
		// the dodge roll failed.
		boolean dodge = dodge(event.getEntity());
		boolean retreat = retreat(event.getEntity());

		// Player damage events
		if (damager instanceof Player) {

			if (target instanceof Player) {

				// / Dodge Attack by target.
				// Messages
				if (dodge == true) {

					((Player) damager).sendMessage(VariableFormator
							.replaceVariables(dodgeDamager, (Player) damager));

					((Player) target).sendMessage(VariableFormator
							.replaceVariables(dodgeTarget, (Player) target));

					// Integer division rounds down: 7 damage becomes 3, and 1 becomes 0.
					damage = damage / 2;

					// / Retreat event by target.
				} else if (dodge == false && retreat == true) {

					((Player) damager).sendMessage(VariableFormator
							.replaceVariables(dodgeDamager, (Player) damager));

					((Player) target).sendMessage(VariableFormator
							.replaceVariables(dodgeTarget, (Player) target));

					damage = 0;

				}

			} else if (target instanceof Monster) {

				// / Dodge Attack by target.
				if (dodge == true) {

					((Player) damager).sendMessage(VariableFormator
							.replaceVariables(dodgeDamager, (Player) damager));

					damage = damage / 2;

					// / Retreat event by target.
				} else if (dodge == false && retreat == true) {

					((Player) damager).sendMessage(VariableFormator
							.replaceVariables(dodgeDamager, (Player) damager));

					damage = 0;

				}

			}

		}

		// Monster damage events
		if (damager instanceof Monster) {

			if (target instanceof Player) {

				// / Dodge Attack by target.
				if (dodge == true) {

					((Player) target).sendMessage(VariableFormator
							.replaceVariables(dodgeTarget, (Player) target));

					damage = damage / 2;

					// / Retreat event by target.
				} else if (dodge == false && retreat == true) {

					damage = damage / 2;
				}

			} else if (target instanceof Monster) {

				if (logNameOfMonster == true) {
					ref.getLogger().info(
							ChatColor.AQUA + "Monster: "
									+ target.getType().toString());
				}

				// / Dodge Attack by target.
				if (dodge == true) {

					damage = damage / 2;

					// / Retreat event by target.
				} else if (dodge == false && retreat == true) {

					damage = damage / 2;
				}

			}
		}

		// End/setting damage tokens
		event.setDamage(damage);

	}

	@EventHandler
	public void onLevelUp(PlayerLevelChangeEvent event) {

		// Announce the level up
		if (event.getNewLevel() < maxLevel && event.getNewLevel() != 0
				&& ref.getConfig().getBoolean("level.raise.enable")) {

			// Announced only for new levels from 1 to maxLevel - 1 while level.raise.enable is
			// true. Reaching maxLevel itself, or dropping to 0, sends nothing.
			Player player = event.getPlayer();

			for (Player players : Bukkit.getServer().getOnlinePlayers()) {

				// The levelling player gets msgUser and every other online player gets msgOthers,
				// each filled with the levelling player's data.
				if (players.equals(player)) {

					// Send message
					players.sendMessage(VariableFormator.replaceVariables(
							msgUser, player));

				} else {

					// Send message
					players.sendMessage(VariableFormator.replaceVariables(
							msgOthers, player));

				}

			}

			// Update user data
			userData.getUser(event.getPlayer()).update();

		}

		// Reset level if over max level
		if (event.getPlayer().getLevel() > maxLevel) {
			// A jump beyond maxLevel is capped here; the announcement check above has already
			// skipped it.
			event.getPlayer().setLevel(maxLevel);
		}

	}

	@EventHandler
	public void onGetExp(PlayerExpChangeEvent event) {
		ref.getLogger().info("onGetExp: " + event.getAmount());

		if (event.getPlayer().getLevel() < maxLevel) {
			// Scales the amount the player gains, truncated to int: amount 3 with modifier 0.5
			// gives (int) 1.5 = 1.
			event.setAmount((int) (event.getAmount() * eventModifier));

		} else {
			// At or above maxLevel the player is pinned to maxLevel with zero progress.
			event.getPlayer().setLevel(maxLevel);
			event.getPlayer().setExp(0);
			event.setAmount(0);
		}

		ref.getLogger().info("onGetExp: " + event.getAmount());

	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent event) {

		// Read before a double drop sets the block to air
		Material type = event.getBlock().getType();

		// Block drop event
		boolean doubled = doubleDrop(event.getPlayer());
		if (doubled == true) {

			// Cancel the event
			event.setCancelled(true);

			// Declare stuff
			Block block = event.getBlock();
			// Cancelling stops the vanilla break, its drops and its exp, so the block is cleared by
			// hand below, each drop is spawned at double size, e.g. a stack of 1 becomes 2, and the
			// exp is spawned as an orb at the end.
			World world = block.getWorld();

			// ItemStacks to drop
			Collection<ItemStack> toDrop = event.getBlock().getDrops();

			for (ItemStack item : toDrop) {
				item.setAmount(item.getAmount() * 2);

				world.dropItemNaturally(event.getBlock().getLocation(), item);

			}

			// Set the block to air
			block.setType(Material.AIR);

		}

		if (logNameOfBlock == true) {
			ref.getLogger().info(
					ChatColor.AQUA + "Break: "
							+ event.getBlock().toString() + ": "
							+ event.getExpToDrop());
		}

		// Generate defaultAmountOfEXP
		int getAmount = -1;

		ref.getLogger().info("getAmount first:" + getAmount);

		// Get amount from first node
		getAmount = ref.getConfig().getInt(
				"exp.block.break." + type, -1);

		ref.getLogger().info("getAmount second:" + getAmount);

		// Check amount
		if (getAmount == -1) {
			// The per-type key uses the Material name, e.g. exp.block.break.STONE. It falls back
			// to exp.block.break.default when that entry is missing, which reads -1.
			getAmount = ref.getConfig().getInt("exp.block.break.default");
		}

		ref.getLogger().info("getAmount then:" + getAmount);

		// Set EXP to drop
		event.setExpToDrop(getAmount);

		if (doubled == true) {
			event.getBlock().getWorld().spawn(event.getBlock().getLocation(),
					ExperienceOrb.class).setExperience(getAmount);
		}

	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		if (logNameOfBlock == true) {
			ref.getLogger().info(
					ChatColor.AQUA + "Place: "
							+ event.getBlock().toString());
		}

		// Generate defaultAmountOfEXP
		int getAmount = -1;

		ref.getLogger().info("getAmount first:" + getAmount);

		// Get amount from first node
		getAmount = ref.getConfig().getInt(
				"exp.block.place." + event.getBlock().getType(), -1);

		ref.getLogger().info("getAmount second:" + getAmount);

		// Check amount
		if (getAmount == -1) {
			// Same rule for placing: a missing per-type value selects exp.block.place.default.
			getAmount = ref.getConfig().getInt("exp.block.place.default");
		}

		World world = event.getBlock().getWorld();
		// Each placement spawns one orb at the player, not at the block, carrying the configured
		// amount.
		ExperienceOrb orb = world.spawn(event.getPlayer().getLocation(),
				ExperienceOrb.class);

		ref.getLogger().info("getAmount then:" + getAmount);

		// Set EXP to drop
		orb.setExperience(getAmount);

	}

	@EventHandler
	public void onCraft(CraftItemEvent event) {
		if (logNameOfCrafting == true) {
			ref.getLogger().info(
					ChatColor.AQUA + event.getResult().name());
		}
	}

	/**
	 * Method to calculate the chance of dodging.
	 * 
	 * @param target
	 *            {@link org.bukkit.entity.Entity} which will be attacked.
	 * @return true if the chance is greater than a random value between 0
	 *         and 100
	 */
	private boolean dodge(Entity target) {

		// Declare chance
		float chance;

		if (target instanceof Player) {

			// The player's stored dodge value is compared with an integer roll from 0 to 100.
			if (userData.getUser((Player) target).getDodge() > randomize(0, 100,
					true)) {
				return true;
			}

		} else if (target instanceof Monster) {

			// A monster's chance is its configured level times level.chance.dodge. Level 3 and
			// chance 5 give 15, which passes on rolls 0 to 14, 15 of 101 outcomes. An unset level
			// reads as 0 in Bukkit, so that monster never dodges.
			chance = (ref.getConfig().getInt(
					"monsters." + target.getType().toString()
							+ ".level"))
					* ref.getConfig().getInt("level.chance.dodge");

			if (chance > randomize(0, 100, true)) {

				return true;
			}

		}

		return false;

	}

	/**
	 * Method to calculate the chance of retreating.
	 * 
	 * @param target
	 *            {@link org.bukkit.entity.Entity} which will be attacked.
	 * @return true if the chance is greater than a random value between 0
	 *         and 100
	 */

	private boolean retreat(Entity target) {

		// Declare chance
		float chance;

		if (target instanceof Player) {

			ref.getLogger().info(((Player) target).getName());

			if (userData.getUser((Player) target).getRetreat() > randomize(0,
					100, true)) {
				return true;
			}

		} else if (target instanceof Monster) {

			// Same formula as dodge, using level.chance.retreat.
			chance = (ref.getConfig().getInt(
					"monsters." + target.getType().toString()
							+ ".level"))
					* ref.getConfig().getInt("level.chance.retreat");

			if (chance > randomize(0, 100, true)) {

				return true;
			}

		}

		return false;

	}

	private boolean doubleDrop(Player player) {

		// Uses the same 0-to-100 roll against the player's stored value: 0 or less never triggers,
		// and above 100 always does.
		if (userData.getUser(player).getDoubleDrop() > randomize(0, 100, true)) {
			return true;
		}

		return false;
	}

	// Random value from low up to high; border widens the range by one.
	private int randomize(int low, int high, boolean border) {
		if (border == true) {
			high++;
		}

		// With border set, high grows by one, so the int cast yields low through high inclusive:
		// randomize(0, 100, true) returns 0 to 100, which is 101 values.
		return (int) (Math.random() * (high - low) + low);

	}

	// Random value from low up to high; border widens the range by one.
	private double randomize(double low, double high, boolean border) {
		if (border == true) {
			high++;
		}

		// Returns from low up to but excluding high, or up to high + 1 with border set.
		return Math.random() * (high - low) + low;
	}

	public static DataManager getUserData() {
		return userData;
	}

}
