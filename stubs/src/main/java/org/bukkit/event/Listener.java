package org.bukkit.event;

/** Stand-in for Bukkit's listener (see README.md): a class with EventHandler methods. */
public interface Listener {
}
