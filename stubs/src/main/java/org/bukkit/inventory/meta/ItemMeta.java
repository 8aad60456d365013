package org.bukkit.inventory.meta;

/** Stand-in for Bukkit's item meta (see README.md): the display name of an item. */
public class ItemMeta {
	private String displayName;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
}
