/*
 * Runs a per-player yes/no/cancel prompt in a nine-slot chest GUI. newEntry stores three callbacks
 * for the player and must come before gui and setCancelOnGuiClose, which refuse players without an
 * entry. gui copies a freshly built template into a titled inventory, and the click and close
 * handlers find it by its shared holder. A click on slot 1 or 4 records 0 or 1 for getInput and
 * runs the matching callback. Closing without an answer runs the cancel callback only when
 * setCancelOnGuiClose turned it on.
 */
package org.Pelbezo.Input;

import java.util.HashMap;
import java.util.UUID;

import org.Pelbezo.Api.Api;
import org.Pelbezo.Api.Callback;
import org.Pelbezo.Api.Lang;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Decision {
	
	public static Holder holder = new Holder();
	/**
	 * Per player: index 0 is yes, 1 is no and 2 is cancel; each newEntry replaces it and nothing
	 * here removes it.
	 */
	private static HashMap<UUID, Callback[]> callbacks = new HashMap<>();
	/**
	 * Kept after the prompt ends, so getInput returns the last answer, which may come from an
	 * earlier entry.
	 */
	private static HashMap<UUID, Integer> input = new HashMap<>();
	/**
	 * Whether closing the GUI runs the cancel callback; clicking an answer sets it back to false.
	 */
	private static HashMap<UUID, Boolean> cocs = new HashMap<>();
	
	public static void newEntry(Player p, Callback yes, Callback no, Callback coc) throws NullPointerException {
		UUID uid = p.getUniqueId();
		callbacks.put(uid, new Callback[] {yes, no, coc});
		// A new entry starts with cancel-on-close off, even if an earlier entry had it on.
		cocs.put(uid, false);
	}
	
	public static void gui(Player p, String name) throws NullPointerException {
		if (!callbacks.containsKey(p.getUniqueId()))
			throw new NullPointerException(p.getDisplayName()+" - "+p.getUniqueId().toString()+"<< Does not have an Entry.");
		Inventory inv = holder.getInventory();
		ItemStack[] cont = inv.getContents();
		// A new inventory is needed to give the title; passing the template's holder keeps the
		// handlers' identity check against the static holder working.
		inv = Bukkit.createInventory(inv.getHolder(), inv.getSize(), name);
		inv.setContents(cont);
		p.openInventory(inv);
	}
	
	public static int getInput(Player p) throws NullPointerException {
		if (!input.containsKey(p.getUniqueId()))
			throw new NullPointerException(p.getDisplayName()+" - "+p.getUniqueId().toString()+"<< did not enter a Number.");
		return input.get(p.getUniqueId());
	}
	
	public static void setCancelOnGuiClose(Player p, Boolean val) throws NullPointerException {
		if (!callbacks.containsKey(p.getUniqueId()))
			throw new NullPointerException(p.getDisplayName()+" - "+p.getUniqueId().toString()+"<< Does not have an Entry.");
		cocs.put(p.getUniqueId(), val);
	}
	
	public static class Holder implements Listener, InventoryHolder {

		@Override
		public Inventory getInventory() {
			// Built anew on each call from Api.settings and Lang.lang, with yes in slot 1, no in
			// slot 4 and cancel in slot 7, the slots onInvClick checks.
			Inventory inv = Bukkit.createInventory(holder, 9);
			ItemStack yes = new ItemStack(Material.getMaterial(Api.settings.Yes.Type));
			ItemStack no = new ItemStack(Material.getMaterial(Api.settings.No.Type));
			ItemStack cancel = new ItemStack(Material.getMaterial(Api.settings.Cancel.Type));
			yes.setDurability((short) Api.settings.Yes.Durability);
			no.setDurability((short) Api.settings.No.Durability);
			cancel.setDurability((short) Api.settings.Cancel.Durability);
			ItemMeta m = yes.getItemMeta();
			m.setDisplayName(Lang.lang.YES);
			yes.setItemMeta(m);
			m = no.getItemMeta();
			m.setDisplayName(Lang.lang.NO);
			no.setItemMeta(m);
			m = cancel.getItemMeta();
			m.setDisplayName(Lang.lang.CANCEL);
			cancel.setItemMeta(m);
			inv.setItem(1, yes);
			inv.setItem(4, no);
			inv.setItem(7, cancel);
			return inv;
		}
		
		@EventHandler
		public void onInvClose(InventoryCloseEvent e) {
			Player p = (Player) e.getPlayer();
			// Identity check against the shared holder skips every inventory not opened through
			// gui.
			if (e.getInventory().getHolder() != holder) return;
			if (!cocs.get(p.getUniqueId())) return;
			try { callbacks.get(p.getUniqueId())[2].call(); } catch (Exception er) {er.printStackTrace();}
		}
		
		@EventHandler
		public void onInvClick(InventoryClickEvent e) {
			Player p = (Player) e.getWhoClicked();
			if (e.getInventory().getHolder() != holder) return;
			// Cancelled before the slot check, so while the GUI is open no item can be moved, in
			// the player's own inventory either.
			e.setCancelled(true);
			UUID uid = p.getUniqueId();
			// The yes callback is the default, used when slot 1 was clicked.
			Callback cb = callbacks.get(uid)[0];
			int v = e.getRawSlot();
			// Slot 1 stores 0 and runs the first callback, slot 4 stores 1 and runs the second, and
			// Cancel in slot 7 runs the third. Other slots, the player's own inventory included, do
			// nothing.
			if (v == 1) input.put(uid, 0);
			else if (v == 4) {
				input.put(uid, 1);
				cb = callbacks.get(uid)[1];
			} else if (v == 7) cb = callbacks.get(uid)[2];
			else return;
			// Answered, so closing the GUI afterwards, from the callback too, does not cancel.
			cocs.put(uid, false);
			// Exceptions from the callback are printed and not passed on to Bukkit.
			try { cb.call(); } catch (Exception er) {er.printStackTrace();}
		}
		
	}
	
}
