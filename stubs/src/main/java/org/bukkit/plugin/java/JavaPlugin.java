// Stand-in for the Bukkit API (stubs/): a plug-in with its name, server, logger and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	private String name;
	private Server server;
	private File configFile;
	private FileConfiguration config;

	// Called by the server stand-in before onEnable.
	public void init(String name, Server server, File dataFolder) {
		this.name = name;
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		// A plain Logger named after the plug-in, whereas Bukkit's PluginLogger prefixes messages
		// with the name.
		return Logger.getLogger(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		// Reloads into the same object, whereas Bukkit's reloadConfig replaces it with a new one.
		getConfig().load(configFile);
	}

	public void saveDefaultConfig() {
		try {
			if (!configFile.exists()) {
				configFile.getParentFile().mkdirs();
				Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
