package org.Pelbezo;

import java.nio.file.Paths;

import org.Pelbezo.Api.Api;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Loads the bundled settings and registers the listeners once for the whole run; players act
 * through events sent by the plugin manager, as the server sends them.
 */
public final class TestServer {
	
	static {
		try {
			Api.setSettings(Paths.get("src/main/resources/settings.yml"));
			Api.init(new Api());
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}
	
	public static Player join(String name) {
		return new Player(name);
	}
	
	public static void send(Object event) {
		Bukkit.getPluginManager().callEvent(event);
	}
	
	public static void click(Player p, int slot) {
		send(new InventoryClickEvent(p, p.getOpenInventory(), slot));
	}
	
	public static void close(Player p) {
		p.closeInventory();
	}
	
	/** Clicks a slot of the player's own inventory, which holds a named stone there. */
	public static void clickOwn(Player p, int slot) {
		Inventory own = Bukkit.createInventory(null, 36);
		ItemStack s = new ItemStack(Material.STONE);
		ItemMeta m = s.getItemMeta();
		m.setDisplayName("stone");
		s.setItemMeta(m);
		own.setItem(slot, s);
		send(new InventoryClickEvent(p, p.getOpenInventory(), own, slot));
	}
	
	public static String name(Player p, int slot) {
		return p.getOpenInventory().getItem(slot).getItemMeta().getDisplayName();
	}
	
}
