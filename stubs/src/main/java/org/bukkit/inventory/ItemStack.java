package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in for Bukkit's item stack (see README.md): a material, a damage value and a display name. */
public class ItemStack {
	private final Material type;
	private final short damage;
	private String displayName;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.damage = damage;
	}

	/** An item by its numeric id; an id that no Material has gives a null type. */
	public ItemStack(int id, int amount, short damage) {
		this(Material.getMaterial(id), amount, damage);
	}

	public Material getType() {
		return type;
	}

	/** A copy of the item's meta: changing it changes the item only through setItemMeta. */
	public ItemMeta getItemMeta() {
		ItemMeta meta = new ItemMeta();
		meta.setDisplayName(displayName);
		return meta;
	}

	/** Takes the meta's display name; null clears it. */
	public void setItemMeta(ItemMeta meta) {
		displayName = meta == null ? null : meta.getDisplayName();
	}

	/** As the stand-in server prints it: material, damage value and the display name in quotes. */
	public String toString() {
		return type + ":" + damage + (displayName == null ? "" : " \"" + displayName + "\"");
	}
}
