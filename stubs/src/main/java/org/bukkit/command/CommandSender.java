package org.bukkit.command;

/** Stand-in for Bukkit's command sender (see README.md): a player or the console. */
public interface CommandSender {
	void sendMessage(String message);
}
