/* Stand-in for the Bukkit server API: the members this project calls, nothing more. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	
	private final Player who;
	private final Inventory inv;
	private final Inventory clicked;
	private final int slot;
	private boolean cancelled;
	
	public InventoryClickEvent(Player who, Inventory inv, int slot) {
		this(who, inv, inv, slot);
	}
	
	/** clicked is the open inventory or the player's own 36 slots, which follow it in raw slots, hotbar last. */
	public InventoryClickEvent(Player who, Inventory inv, Inventory clicked, int slot) {
		this.who = who;
		this.inv = inv;
		this.clicked = clicked;
		this.slot = slot;
	}
	
	public Player getWhoClicked() {
		return who;
	}
	
	public Inventory getInventory() {
		return inv;
	}
	
	public int getRawSlot() {
		return clicked == inv ? slot : inv.getSize() + (slot < 9 ? slot + 27 : slot - 9);
	}
	
	public ItemStack getCurrentItem() {
		return clicked.getItem(slot);
	}
	
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
	
}
