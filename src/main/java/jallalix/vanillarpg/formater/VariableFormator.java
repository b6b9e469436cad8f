package jallalix.vanillarpg.formater;

import jallalix.vanillarpg.listener.PlayerListener;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Turns config message templates into chat text: player placeholders first, then colour tags.
 */
public class VariableFormator {

	/**
	 * Internally replace all colors with the vanilla ChatColors
	 * 
	 * @param toFormat
	 *            {@link java.lang.String} with colors to replace.
	 * @return {@link java.lang.String} with replace color codes.
	 */
	private static String replaceColors(String toFormat) {

		// Tags are matched case-sensitively and include their angle brackets, so <GRAY> never
		// touches <DARK_GRAY> and the order of these calls does not matter. Neither the patterns
		// nor the ChatColor strings hold regex or replacement metacharacters, so replaceAll acts
		// as a plain replace here.
		toFormat = toFormat.replaceAll("<WHITE>", ChatColor.WHITE.toString());
		toFormat = toFormat.replaceAll("<YELLOW>",
				ChatColor.YELLOW.toString());
		toFormat = toFormat.replaceAll("<LIGHT_PURPLE>",
				ChatColor.LIGHT_PURPLE.toString());
		toFormat = toFormat.replaceAll("<RED>", ChatColor.RED.toString());
		toFormat = toFormat.replaceAll("<AQUA>", ChatColor.AQUA.toString());
		toFormat = toFormat.replaceAll("<GREEN>", ChatColor.GREEN.toString());
		toFormat = toFormat.replaceAll("<BLUE>", ChatColor.BLUE.toString());
		toFormat = toFormat.replaceAll("<DARK_GRAY>",
				ChatColor.DARK_GRAY.toString());
		toFormat = toFormat.replaceAll("<GRAY>", ChatColor.GRAY.toString());
		toFormat = toFormat.replaceAll("<GOLD>", ChatColor.GOLD.toString());
		toFormat = toFormat.replaceAll("<DARK_PURPLE>",
				ChatColor.DARK_PURPLE.toString());
		toFormat = toFormat.replaceAll("<DARK_RED>",
				ChatColor.DARK_RED.toString());
		toFormat = toFormat.replaceAll("<DARK_AQUA>",
				ChatColor.DARK_AQUA.toString());
		toFormat = toFormat.replaceAll("<DARK_GREEN>",
				ChatColor.DARK_GREEN.toString());
		toFormat = toFormat.replaceAll("<DARK_BLUE>",
				ChatColor.DARK_BLUE.toString());
		toFormat = toFormat.replaceAll("<BLACK>", ChatColor.BLACK.toString());

		return toFormat;

	}

	/**
	 * Public method to parse stored %VARIABLE%s
	 * 
	 * @param toFormat
	 *            {@link java.lang.String} which will be parsed for
	 *            %VARIABLE%s
	 * @param player
	 *            {@link org.bukkit.entity.Player} from which the data will be
	 *            taken to parse the
	 *            {@link jallalix.vanillarpg.formater.VariableFormator}
	 * @return {@link java.lang.String} parsedString
	 */
	public static String replaceVariables(String toFormat, Player player) {

		// %dodge% looks the player up in the data manager, which only the PlayerListener
		// constructor assigns. Call this only after that listener exists and the player was added
		// on join.
		toFormat = toFormat.replaceAll("%player%", player.getName().toString());

		toFormat = toFormat.replaceAll("%level%",
				Integer.toString(player.getLevel()));

		// getExp is the progress toward the next level as a fraction, so %current% prints
		// something like "0.25", not a point count.
		toFormat = toFormat.replaceAll("%current%",
				Float.toString(player.getExp()));

		toFormat = toFormat.replaceAll("%to-next-level%",
				Integer.toString(player.getExpToLevel()));

		toFormat = toFormat.replaceAll(
				"%dodge%",
				Double.toString(PlayerListener.getUserData().getUser(player)
						.getDodge()));

		// Colours go last, so colour tags in the template survive the variable pass, and any tag
		// carried by a substituted value is converted as well.
		return replaceColors(toFormat);
	}
}
