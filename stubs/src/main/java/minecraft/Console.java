// Stand-in for the Minecraft server (stubs/): loads the plug-in that plugin.yml names and plays console
// lines as the game would, printing what came of each.
package minecraft;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console extends Server {

	private final World world = new World();
	private final PrintStream out;
	private final JavaPlugin plugin;
	private final Map<String, Map<String, String>> commands;

	public Console(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Map<String, Object> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
		String name = (String) description.get("name");
		commands = (Map<String, Map<String, String>>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.init(name, this, new File(pluginsFolder, name));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		Console console = new Console(new File("plugins"), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			console.execute(line);
		}
		console.plugin.onDisable();
	}

	public void execute(String line) {
		out.println("> " + line);
		try {
			play(line.split(" "));
		} catch (Throwable e) {
			out.println("error: " + e);
		}
		for (Player player : getOnlinePlayers()) {
			player.messages.forEach(message -> out.println("[" + player.getName() + "] " + message));
			player.messages.clear();
		}
		if (!world.drops.isEmpty()) {
			out.println("dropped " + world.drops);
		}
		world.entities.forEach(entity -> out.println("spawned " + entity));
		world.drops.clear();
		world.entities.clear();
	}

	private void play(String[] words) throws Throwable {
		Player player = player(words[1]);
		switch (words[0]) {
		case "join":
			getOnlinePlayers().add(player = new Player(words[1]));
			getPluginManager().callEvent(new PlayerJoinEvent(player));
			break;
		case "quit":
			getPluginManager().callEvent(new PlayerQuitEvent(player));
			getOnlinePlayers().remove(player);
			break;
		case "level":
			player.setLevel(Integer.parseInt(words[2]));
			getPluginManager().callEvent(new PlayerLevelChangeEvent(player, player.getLevel()));
			out.println(player.getName() + ": level " + player.getLevel() + ", exp " + player.getExp());
			break;
		case "exp":
			PlayerExpChangeEvent gain = new PlayerExpChangeEvent(player, Integer.parseInt(words[2]));
			getPluginManager().callEvent(gain);
			// The player gets the points left in the event, a level for each getExpToLevel of them.
			int level = player.getLevel();
			int points = Math.round(player.getExp() * player.getExpToLevel()) + gain.getAmount();
			for (; points >= player.getExpToLevel(); player.setLevel(player.getLevel() + 1)) {
				points -= player.getExpToLevel();
			}
			player.setExp((float) points / player.getExpToLevel());
			if (player.getLevel() != level) {
				getPluginManager().callEvent(new PlayerLevelChangeEvent(player, player.getLevel()));
			}
			out.println(player.getName() + ": level " + player.getLevel() + ", exp " + player.getExp());
			break;
		case "hit":
			EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(entity(words[1]), entity(words[2]),
					Integer.parseInt(words[3]));
			getPluginManager().callEvent(hit);
			// The damage is only printed here, whereas the game would then apply it to the entity.
			out.println("damage " + hit.getDamage());
			break;
		case "break":
			Block block = new Block(world, Material.valueOf(words[2]));
			BlockBreakEvent breaking = new BlockBreakEvent(block, player);
			getPluginManager().callEvent(breaking);
			if (!breaking.isCancelled()) {
				// The exp to drop is only printed here, whereas the game would spawn orbs for it
				// when the break goes ahead.
				block.getDrops().forEach(item -> world.dropItemNaturally(block.getLocation(), item));
				block.setType(Material.AIR);
			}
			out.println("cancelled " + breaking.isCancelled() + ", exp to drop " + breaking.getExpToDrop()
					+ ", block now " + block.getType());
			break;
		case "place":
			getPluginManager().callEvent(new BlockPlaceEvent(new Block(world, Material.valueOf(words[2])), player));
			break;
		case "craft":
			getPluginManager().callEvent(new CraftItemEvent(Material.valueOf(words[2])));
			break;
		case "cmd":
			Map<String, String> command = commands.get(words[2]);
			if (command == null) {
				out.println("unknown command " + words[2]);
			} else if (!plugin.onCommand(player, new Command(words[2]), words[2],
					Arrays.copyOfRange(words, 3, words.length))) {
				player.sendMessage(command.get("usage"));
			}
			break;
		default:
			out.println("unknown line");
		}
	}

	private Player player(String name) {
		return getOnlinePlayers().stream().filter(player -> player.getName().equals(name)).findFirst().orElse(null);
	}

	// An online player's name, or else a monster's EntityType.
	private Entity entity(String name) {
		Player player = player(name);
		return player != null ? player : new Monster(EntityType.valueOf(name), new Location(name));
	}
}
