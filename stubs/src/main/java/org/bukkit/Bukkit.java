// Stand-in for the Bukkit API (stubs/): reaches the running server stand-in.
package org.bukkit;

public class Bukkit {

	/**
	 * Each new Server overwrites this field, whereas Bukkit's setServer refuses a second server.
	 */
	static Server server;

	public static Server getServer() {
		return server;
	}
}
