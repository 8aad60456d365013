package org.bukkit.inventory;

/** Stand-in for Bukkit's inventory (see README.md): titled slots that hold item stacks. */
public class Inventory {
	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}
}
