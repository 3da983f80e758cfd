/* Stand-in for the Bukkit server API: the members this project calls, nothing more. */
package org.bukkit.inventory;

/** Keeps the ItemStack objects set into it, so a change to a stored stack shows here. */
public class Inventory {
	
	private final InventoryHolder holder;
	private final ItemStack[] items;
	private final String title;
	
	public Inventory(InventoryHolder holder, int size, String title) {
		this.holder = holder;
		this.items = new ItemStack[size];
		this.title = title;
	}
	
	public ItemStack[] getContents() {
		return items.clone();
	}
	
	public void setContents(ItemStack[] contents) {
		for (int i = 0; i < items.length; i++) items[i] = i < contents.length ? contents[i] : null;
	}
	
	public int getSize() {
		return items.length;
	}
	
	public InventoryHolder getHolder() {
		return holder;
	}
	
	public ItemStack getItem(int slot) {
		return items[slot];
	}
	
	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}
	
	public String getTitle() {
		return title;
	}
	
}
