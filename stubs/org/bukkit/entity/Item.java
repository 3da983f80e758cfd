/* Stand-in for the Bukkit server API: the members this project calls, nothing more. */
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/** An item lying in the world, such as one a player dropped. */
public class Item {
	
	private final ItemStack stack;
	
	public Item(ItemStack stack) {
		this.stack = stack;
	}
	
	public ItemStack getItemStack() {
		return stack;
	}
	
}
