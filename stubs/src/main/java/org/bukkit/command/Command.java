package org.bukkit.command;

/** Stand-in for Bukkit's command (see README.md): one command that plugin.yml names. */
public class Command {
	private final String name;
	private final String usage;

	/** A usage of null stands for "/" and the name. */
	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage == null ? "/" + name : usage;
	}

	/** The name that plugin.yml gives, whatever label was typed. */
	public String getName() {
		return name;
	}

	/** The usage line, where "<command>" stands for the label typed. */
	public String getUsage() {
		return usage;
	}
}
