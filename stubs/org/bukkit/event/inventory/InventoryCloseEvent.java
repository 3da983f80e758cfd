/* Stand-in for the Bukkit server API: the members this project calls, nothing more. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryCloseEvent {
	
	private final Player player;
	private final Inventory inv;
	
	public InventoryCloseEvent(Player player, Inventory inv) {
		this.player = player;
		this.inv = inv;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public Inventory getInventory() {
		return inv;
	}
	
}
