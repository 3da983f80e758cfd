/* Stand-in for the Bukkit server API: the members this project calls, nothing more. */
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	
	private static final PluginManager pluginManager = new PluginManager();
	
	public static PluginManager getPluginManager() {
		return pluginManager;
	}
	
	public static Inventory createInventory(InventoryHolder holder, int size) {
		return new Inventory(holder, size, "Chest");
	}
	
	public static Inventory createInventory(InventoryHolder holder, int size, String title) {
		return new Inventory(holder, size, title);
	}
	
}
