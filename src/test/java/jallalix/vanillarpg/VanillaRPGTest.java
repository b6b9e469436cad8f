package jallalix.vanillarpg;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import minecraft.Console;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each test starts the server stand-in, which loads the plug-in as it does at start, and plays
 * console lines. Keys missing from a test's config.yml are read from the bundled one.
 */
public class VanillaRPGTest {

	/**
	 * A fresh plugins folder for each test, so no config.yml carries over from one test to the
	 * next.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Console console;

	private void start(String config) throws Exception {
		if (config != null) {
			writeConfig(config);
		}
		// The Console constructor calls onEnable, so any config must already be written by this
		// point.
		console = new Console(plugins.getRoot(), new PrintStream(out, true));
	}

	private void writeConfig(String config) throws IOException {
		// This must match the name in plugin.yml, because Console builds the plug-in's data folder
		// from that name.
		File dataFolder = new File(plugins.getRoot(), "VanillaRPG");
		dataFolder.mkdirs();
		Files.writeString(new File(dataFolder, "config.yml").toPath(), config);
	}

	// Returns all that the console printed so far.
	private String play(String... lines) {
		for (String line : lines) {
			console.execute(line);
		}
		return out.toString();
	}

	@Test
	public void enablingWritesTheConfig() throws Exception {
		start(null);
		assertTrue(new File(plugins.getRoot(), "VanillaRPG/config.yml").isFile());
	}

	@Test
	public void levelUpIsAnnouncedAndCappedAtMaxLevel() throws Exception {
		// GOLD has ordinal 6, so the stub ChatColor prints it as §6.
		start("level: {maxLevel: 10, raise: {enable: true, msgUser: '<GOLD>up %level%', msgOthers: '%player% is %level%'}}");
		String out = play("join Alex", "join Bea", "level Alex 5", "level Alex 12");
		assertThat(out, containsString("[Alex] \u00a76up 5"));
		assertThat(out, containsString("[Bea] Alex is 5"));
		// Console prints the level after the event, so a level of 10 for a request of 12 means the
		// listener set it back.
		assertThat(out, containsString("Alex: level 10,"));
	}

	@Test
	public void expIsScaledBelowMaxLevelAndPinnedAtIt() throws Exception {
		start("level: {maxLevel: 10, eventmodifer: 1.5}");
		String out = play("join Alex", "level Alex 3", "exp Alex 2", "level Alex 10", "exp Alex 2");
		// Level 3 needs 10 + 5 × 3 = 25 points, and 0.12 is 3 of them, so the 2 points became 2 ×
		// 1.5 = 3.
		assertThat(out, containsString("> exp Alex 2\nAlex: level 3, exp 0.12"));
		assertThat(out, containsString("> exp Alex 2\nAlex: level 10, exp 0.0\n"));
	}

	@Test
	public void dodgeHalvesPlayerAndMonsterHits() throws Exception {
		// Level 1 × dodge 200 gives 200% by the figure rpg prints, so every hit is dodged whatever
		// the roll.
		start("level: {chance: {dodge: 200, maxDodge: 1000}, events: {dodge: {damager: 'missed', target: 'dodged'}}}");
		String out = play("join Alex", "join Bea", "level Bea 1", "hit Alex Bea 7", "hit ZOMBIE Bea 6");
		// 7 halves to 3 because the damage is an int.
		assertThat(out, containsString("> hit Alex Bea 7\ndamage 3\n[Alex] missed\n[Bea] dodged\n"));
		assertThat(out, containsString("> hit ZOMBIE Bea 6\ndamage 3\n[Bea] dodged\n"));
	}

	@Test
	public void retreatWithoutDodgeZeroesPlayerHitAndHalvesMonsterHit() throws Exception {
		start("level: {chance: {dodge: 0, retreat: 200, maxRetreat: 1000}, events: {dodge: {damager: 'missed', target: 'dodged'}}}");
		String out = play("join Alex", "join Bea", "level Bea 1", "hit Alex Bea 7", "hit ZOMBIE Bea 6");
		assertThat(out, containsString("> hit Alex Bea 7\ndamage 0\n[Alex] missed\n[Bea] dodged\n"));
		assertThat(out, containsString("> hit ZOMBIE Bea 6\ndamage 3\n"));
	}

	@Test
	public void blockBreakGivesListedExpAndDoubleDrops() throws Exception {
		start("level: {chance: {doubleDrop: 200, maxDoubleDrop: 1000}}\nexp: {block: {break: {STONE: 4}}}");
		String out = play("join Alex", "break Alex STONE", "level Alex 1", "break Alex STONE");
		assertThat(out, containsString("cancelled false, exp to drop 4, block now AIR\ndropped [1 STONE]"));
		// Once the event is cancelled, Console neither drops items nor clears the block, so the
		// AIR, the two STONE and the orb all come from the listener.
		assertThat(out, containsString("> break Alex STONE\ncancelled true"));
		assertThat(out, containsString("block now AIR\ndropped [2 STONE]\nspawned orb of 4 exp at STONE block"));
	}

	@Test
	public void blockPlaceSpawnsOrbAtPlayer() throws Exception {
		start("exp: {block: {place: {STONE: 3}}}");
		// A Location prints the name it was made with, so "at Alex" means the orb spawned at the
		// player, not at the block.
		assertThat(play("join Alex", "place Alex STONE"), containsString("spawned orb of 3 exp at Alex"));
	}

	@Test
	public void rpgShowsLevelDodgeAndRetreat() throws Exception {
		start("level: {chance: {dodge: 2, retreat: 3}}");
		// Removes each § and the code character after it.
		String out = play("join Alex", "level Alex 5", "cmd Alex rpg").replaceAll("\u00a7.", "");
		assertThat(out, containsString("[Alex] RPG Statistics\n\nLevel: 5\nDodging: 10.0%\nRetreating: 15.0%"));
	}

	@Test
	public void reloadAppliesTheEditedConfigToOnlinePlayers() throws Exception {
		start("level: {raise: {msgUser: 'old %level%'}, chance: {dodge: 0}}");
		play("join Alex", "level Alex 5");
		writeConfig("level: {raise: {msgUser: 'new %level%'}, chance: {dodge: 200, maxDodge: 1000}}");
		String out = play("cmd Alex vanillarpg reload", "cmd Alex rpg", "level Alex 6");
		assertThat(out, containsString("[Alex] \u00a7aVanillaRPG reloaded"));
		// Level 5 × the new dodge of 200 gives 1000.0%, where the old dodge of 0 would give 0.0%.
		assertThat(out, containsString("Dodging\u00a7f: \u00a7a1000.0%"));
		assertThat(out, containsString("[Alex] new 6"));
		assertThat(out, not(containsString("old 6")));
	}

	@Test
	public void vanillarpgWithAnotherArgumentGetsTheUsage() throws Exception {
		start(null);
		// Console sends the usage text only when onCommand returns false.
		assertThat(play("join Alex", "cmd Alex vanillarpg foo"), containsString("[Alex] /vanillarpg reload"));
	}

	@Test
	public void craftIsLoggedWhenEnabled() throws Exception {
		start("exp: {craft: {logName: true}}");
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
		Logger logger = Logger.getLogger("VanillaRPG");
		logger.addHandler(handler);
		play("join Alex", "craft Alex WORKBENCH");
		// StreamHandler buffers its output, so the log may still be empty until it is flushed.
		handler.flush();
		// The logger outlives the test, so the handler must not stay attached to it.
		logger.removeHandler(handler);
		assertThat(log.toString(), containsString("WORKBENCH"));
	}

	@Test
	public void unlistedBlockGetsTheDefaultExp() throws Exception {
		start("exp: {block: {break: {default: 7}, place: {default: 8}}}");
		String out = play("join Alex", "break Alex DIRT", "place Alex DIRT");
		assertThat(out, containsString("cancelled false, exp to drop 7"));
		assertThat(out, containsString("spawned orb of 8 exp at Alex"));
	}
}
