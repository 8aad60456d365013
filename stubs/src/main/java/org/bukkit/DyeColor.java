package org.bukkit;

/** Stand-in for Bukkit's dye colours (see README.md), in the order of their wool data values. */
public enum DyeColor {
	WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

	/** The wool data value: WHITE 0 to BLACK 15. */
	public byte getData() {
		return (byte) ordinal();
	}
}
