package org.bukkit;

/**
 * Stand-in for Bukkit's materials (see README.md): those that the plug-ins and their config.yml
 * files name, each with its Minecraft 1.8-1.12 item id.
 */
public enum Material {
	BRICK(45), STAINED_GLASS_PANE(160), COAL(263), DIAMOND(264), GOLD_INGOT(266), REDSTONE(331),
	GLOWSTONE_DUST(348), NETHER_STALK(372), EMERALD(388), NETHER_STAR(399);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	/** The material of this name, or null where there is none. */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}

	/** The material of this item id, or null where there is none. */
	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
