package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/**
 * Stand-in for Bukkit's static entry point, written for this project's plug-ins (see README.md):
 * it hands on to the one stand-in Server that runs.
 */
public final class Bukkit {
	static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	/** The server's logger, whose lines carry no plug-in name. */
	public static Logger getLogger() {
		return server.getLogger();
	}

	/** A new inventory of this size and title; the size must be a multiple of 9. */
	public static Inventory createInventory(Object owner, int size, String title) {
		if (size % 9 != 0) {
			throw new IllegalArgumentException("Inventory size " + size + " is not a multiple of 9");
		}
		return new Inventory(size, title);
	}

	/** Runs a command line, with no leading slash, as this sender. */
	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		return server.dispatchCommand(sender, commandLine);
	}
}
