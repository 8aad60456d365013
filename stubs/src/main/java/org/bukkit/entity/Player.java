package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/**
 * Stand-in for a Bukkit player (see README.md): a name, permissions and an open inventory on the
 * stand-in server, which prints what the player is told and shown.
 */
public class Player implements CommandSender {
	private final String name;
	private final PrintStream out;
	private final Set<String> permissions = new HashSet<>();
	private final Inventory inventory = new Inventory(36, "Inventory");
	private Inventory open;
	private boolean op;

	public Player(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	/** An operator has every node, anyone else only the nodes granted. */
	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	/** The player's own inventory. */
	public Inventory getInventory() {
		return inventory;
	}

	/** The inventory open at the top of the player's view: a menu, else the player's own. */
	public Inventory getOpenInventory() {
		return open == null ? inventory : open;
	}

	public void openInventory(Inventory menu) {
		open = menu;
		out.println("* " + name + " opens \"" + menu.getTitle() + "\", " + menu.getSize() + " slots");
		for (int i = 0; i < menu.getSize(); i++) {
			if (menu.getItem(i) != null) {
				out.println("  " + i + ": " + menu.getItem(i));
			}
		}
	}

	public void closeInventory() {
		if (open != null) {
			out.println("* " + name + " closes \"" + open.getTitle() + "\"");
		}
		open = null;
	}
}
