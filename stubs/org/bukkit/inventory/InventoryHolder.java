/* Stand-in for the Bukkit server API: the members this project calls, nothing more. */
package org.bukkit.inventory;

public interface InventoryHolder {
	
	public Inventory getInventory();
	
}
