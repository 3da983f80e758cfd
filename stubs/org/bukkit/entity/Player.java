/* Stand-in for the Bukkit server API: the members this project calls, nothing more. */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player {
	
	private final String name;
	private final UUID uid;
	private boolean online = true;
	private Inventory open;
	
	/** The UUID follows from the name, so a player who comes back keeps it. */
	public Player(String name) {
		this.name = name;
		this.uid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
	}
	
	public UUID getUniqueId() {
		return uid;
	}
	
	public String getDisplayName() {
		return name;
	}
	
	public boolean isOnline() {
		return online;
	}
	
	public void setOnline(boolean online) {
		this.online = online;
	}
	
	/** As on a server, an inventory still open is closed first, with its close event. */
	public void openInventory(Inventory inv) {
		closeInventory();
		open = inv;
	}
	
	/** The inventory last opened, or null once closed. */
	public Inventory getOpenInventory() {
		return open;
	}
	
	public void closeInventory() {
		if (open != null) Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, open));
		open = null;
	}
	
}
