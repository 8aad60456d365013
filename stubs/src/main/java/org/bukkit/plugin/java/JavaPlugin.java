package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in for Bukkit's plug-in base class (see README.md). Its constructor sets it up from the
 * class loader that the server loads it with, so field initialisers may already use it.
 */
public abstract class JavaPlugin {
	private final PluginClassLoader loader;
	private final Logger logger;
	private FileConfiguration config;

	public JavaPlugin() {
		loader = (PluginClassLoader) getClass().getClassLoader();
		String prefix = "[" + loader.name + "] ";
		logger = new Logger(loader.name, null) {
			public void log(LogRecord record) {
				record.setMessage(prefix + record.getMessage());
				super.log(record);
			}
		};
		logger.setParent(loader.server.getLogger());
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** False makes the server send the command's usage line. */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	/** Logs with the plug-in's name in front. */
	public Logger getLogger() {
		return logger;
	}

	public Server getServer() {
		return loader.server;
	}

	/** The data folder's config.yml over the defaults in the plug-in's own config.yml. */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Reads config.yml anew from the data folder. */
	public void reloadConfig() {
		config = new FileConfiguration(new File(loader.dataFolder, "config.yml"), loader.findResource("config.yml"));
	}

	public void saveConfig() {
		getConfig().save();
	}
}
