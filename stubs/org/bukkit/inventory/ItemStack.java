/* Stand-in for the Bukkit server API: the members this project calls, nothing more. */
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	
	private final Material type;
	private short durability;
	private ItemMeta meta;
	
	public ItemStack(Material type) {
		this.type = type;
	}
	
	public Material getType() {
		return type;
	}
	
	public short getDurability() {
		return durability;
	}
	
	public void setDurability(short durability) {
		this.durability = durability;
	}
	
	/** A copy: a change to it shows only once it is set back with setItemMeta. */
	public ItemMeta getItemMeta() {
		ItemMeta copy = new ItemMeta();
		if (meta != null) copy.setDisplayName(meta.getDisplayName());
		return copy;
	}
	
	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}
	
	/** True once the meta carries a display name. */
	public boolean hasItemMeta() {
		return meta != null && meta.getDisplayName() != null;
	}
	
}
