/* Stand-in for the Bukkit server API: the members this project calls, nothing more. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	
	private final Player who;
	private final Inventory inv;
	private final int slot;
	private boolean cancelled;
	
	public InventoryClickEvent(Player who, Inventory inv, int slot) {
		this.who = who;
		this.inv = inv;
		this.slot = slot;
	}
	
	public Player getWhoClicked() {
		return who;
	}
	
	public Inventory getInventory() {
		return inv;
	}
	
	public int getSlot() {
		return slot;
	}
	
	public ItemStack getCurrentItem() {
		return inv.getItem(slot);
	}
	
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
	
}
