package org.Pelbezo.Input;

import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.UUID;

import org.Pelbezo.Api.Api;
import org.Pelbezo.Api.Callback;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The <code>NumberInput</code> Class creates One-Time Listeners, listening for an Inventory Click and reading the Number from the DisplayName of the clicked item.
 * <ul>
 * <li>Click on an Add item to add its value.</li>
 * <li>Click on a Subtract item to subtract its value.</li>
 * <li>Click on the Enter item in the middle to finish the Input.</li>
 * </ul>
 */
public class NumberInput {
	
	/**
	 * Holder of every GUI built here. The listeners identify their inventories by comparing
	 * against it.
	 */
	public static final Holder holder = new Holder();
	
	/**
	 * Per-player keys are "cb", "init", "min", "max", "ccb" and "lcb". input holds the current
	 * number, starting at 0.
	 */
	private static HashMap<UUID, HashMap<String, Object>> settings = new HashMap<>();
	private static HashMap<UUID, Integer> input = new HashMap<>();
	
	/**
	 * Creates an Entry for a Player.
	 * @param p The Player whos Entry it should be.
	 * @param after What shall be called after entering the Input.
	 * @throws NullPointerException If the Player is not online.
	 * @throws ConcurrentModificationException If the Player already has an Entry.
	 */
	public static void newEntry(Player p, Callback after) throws NullPointerException, ConcurrentModificationException {
		// Unlike the other input classes, this refuses a second entry. The entry is only removed
		// when Enter is clicked, when the GUI is closed, or when the Player leaves.
		UUID uid = p.getUniqueId();
		if (settings.containsKey(uid))
			throw new ConcurrentModificationException(p.getDisplayName()+uid.toString()+"<< already has an Entry.");
		if (!p.isOnline())
			throw new NullPointerException(p.getDisplayName()+uid.toString()+"<< is not online!");
		HashMap<String, Object> set = new HashMap<>();
		set.put("cb", after);
		settings.put(uid, set);
		input.put(uid, 0);
	}
	
	/**
	 * Sets the Initial Number to start with and the bounds of the Input.
	 * @param p The Player to set the Numbers for.
	 * @param initValue Number to initialize (display) it with.
	 * @param min The lowest possible value.
	 * @param max The highest possible value.
	 * @throws NullPointerException If the Player has no Entry.
	 */
	public static void setNums(Player p, int initValue, int min, int max) throws NullPointerException {
		if (!settings.containsKey(p.getUniqueId()))
			throw new NullPointerException(p.getDisplayName()+" - "+p.getUniqueId().toString()+"<< Does not have an Entry.");
		HashMap<String, Object> set = settings.get(p.getUniqueId());
		set.put("init", initValue);
		set.put("min", min);
		set.put("max", max);
		// The current value starts at initValue and is not clamped to min or max here.
		input.put(p.getUniqueId(), initValue);
	}
	
	/**
	 * Sets Callbacks.
	 * @param p The Player to set the Callbacks for.
	 * @param cancel What shall be called, if the Player canceled the Input.
	 * @param leave The leave Callback.
	 * @throws NullPointerException If the Player doesn't have an Entry.
	 */
	public static void setCallbacks(Player p, Callback cancel, Callback leave) throws NullPointerException {
		if (!settings.containsKey(p.getUniqueId()))
			throw new NullPointerException(p.getDisplayName()+" - "+p.getUniqueId().toString()+"<< Does not have an Entry.");
		HashMap<String, Object> set = settings.get(p.getUniqueId());
		set.put("ccb", cancel);
		set.put("lcb", leave);
	}
	
	/**
	 * Shows the GUI to the Player.
	 * @throws NullPointerException If the Player has no Entry.
	 * @param p The Player to open the GUI for.
	 * @param title The Title for the GUI.
	 */
	public static void gui(Player p, String title) throws NullPointerException {
		if (!settings.containsKey(p.getUniqueId())) {
			throw new NullPointerException(p.getDisplayName()+" - "+p.getUniqueId().toString()+"<< Does not have an Entry.");
		}
		HashMap<String, Object> set = settings.get(p.getUniqueId());
		Inventory inv = holder.getInventory();
		ItemStack[] cont = inv.getContents();
		// Copies the template into a titled inventory. The holder is kept so the listeners still
		// recognise it.
		inv = Bukkit.createInventory(inv.getHolder(), inv.getSize(), title);
		inv.setContents(cont);
		// Slot 4 is the Enter item. It displays "init", or 0 if setNums was never called.
		ItemStack s = inv.getItem(4);
		ItemMeta m = s.getItemMeta();
		m.setDisplayName(
				(set.containsKey("init") ? set.get("init") : 0)+""
				);
		s.setItemMeta(m);
		p.openInventory(inv);
	}
	
	/**
	 * Gets the Number the Player choosed.
	 * @throws NullPointerException If the Player has no Entry.
	 * @param p The Player to get the Number from.
	 * @return The Number the Player entered.
	 */
	public static int getInput(Player p) throws NullPointerException {
		if (!input.containsKey(p.getUniqueId()))
			throw new NullPointerException(p.getDisplayName()+" - "+p.getUniqueId().toString()+"<< did not enter a Number.");
		return input.get(p.getUniqueId());
	}
	
	public static class Holder implements Listener, InventoryHolder {

		@Override
		public Inventory getInventory() {
			// Layout: slots 0–3 hold "-1000", "-100", "-10" and "-1". Slot 4 holds Enter, with no
			// name yet. Slots 5–8 hold "+1", "+10", "+100" and "+1000".
			Inventory inv = Bukkit.createInventory(holder, 9);
			int[] adds = new int[] {1,10,100,1000};
			int slot = 0;
			// Counts down so the largest subtract step is leftmost.
			for (int i = adds.length-1; i >= 0; i--) {
				ItemStack s = new ItemStack(Material.getMaterial(Api.settings.NumberInput.Subtract.Type));
				s.setDurability((short) Api.settings.NumberInput.Subtract.Durability);
				ItemMeta m = s.getItemMeta();
				m.setDisplayName("-"+adds[i]);
				s.setItemMeta(m);
				inv.setItem(slot++, s);
			}
			ItemStack s = new ItemStack(Material.getMaterial(Api.settings.NumberInput.Enter.Type));
			s.setDurability((short) Api.settings.NumberInput.Enter.Durability);
			inv.setItem(slot++, s);
			for (int i=0; i < adds.length; i++) {
				s = new ItemStack(Material.getMaterial(Api.settings.NumberInput.Add.Type));
				s.setDurability((short) Api.settings.NumberInput.Add.Durability);
				ItemMeta m = s.getItemMeta();
				m.setDisplayName("+"+adds[i]);
				s.setItemMeta(m);
				inv.setItem(slot++, s);
			}
			return inv;
		}
		
		@EventHandler
		public void onInvClose(InventoryCloseEvent e) {
			Player p = (Player) e.getPlayer();
			if (e.getInventory().getHolder() != holder) return;
			UUID uid = p.getUniqueId();
			HashMap<String, Object> set = settings.remove(uid);
			// Closing ends the entry and runs the cancel callback only if one was set. After Enter
			// the entry is already removed, so closing then runs nothing. Exceptions are swallowed.
			if (set == null || !set.containsKey("ccb")) return;
			Callback c = (Callback) set.get("ccb");
			try {
				c.call();
			} catch (Exception er) {
			}
		}
		
		/**
		 * Example: value 95 and "+10" with max 100 gives 105, clamped to 100. Max is applied
		 * before min, so min wins if min > max. The sum is int arithmetic and wraps before
		 * clamping near Integer.MAX_VALUE.
		 */
		private void change(Player p, int sign, int add, Inventory inv) {
			UUID uid = p.getUniqueId();
			HashMap<String, Object> set = settings.get(uid);
			int a = (input.get(uid)+(sign*add));
			if (set.containsKey("max")) {
				if (a > (int) set.get("max")) a = (int) set.get("max");
			}
			if (set.containsKey("min")) {
				if (a < (int) set.get("min")) a = (int) set.get("min");
			}
			// Updates the number shown on Enter in the open inventory.
			ItemStack s = inv.getItem(4);
			ItemMeta m = s.getItemMeta();
			m.setDisplayName(a+"");
			s.setItemMeta(m);
			input.put(uid, a);
		}
		
		@EventHandler
		public void onInvClick(InventoryClickEvent e) {
			Player p = (Player) e.getWhoClicked();
			if (e.getInventory().getHolder() != holder) return;
			// Cancelled so items cannot be taken out of the GUI.
			e.setCancelled(true);
			ItemStack s = e.getCurrentItem();
			if (s == null) return;
			// Empty slots, items without meta and the player's own inventory are ignored.
			if (!s.hasItemMeta()) return;
			if (e.getRawSlot() >= e.getInventory().getSize()) return;
			String name = s.getItemMeta().getDisplayName();
			UUID uid = p.getUniqueId();
			HashMap<String, Object> set = settings.get(uid);
			// The entry is gone once Enter was clicked.
			if (set == null) return;
			// "-10" parses to 10 and is applied with sign -1. Enter, in slot 4, finishes the input,
			// even when its number is negative.
			if (name.startsWith("-") && e.getRawSlot() != 4) {
				this.change(p, -1, Integer.parseInt(name.substring(1)), e.getInventory());
			} else if (name.startsWith("+")) {
				this.change(p, 1, Integer.parseInt(name.substring(1)), e.getInventory());
			} else {
				try {
					Callback cb = (Callback) set.get("cb");
					// Entered, so closing the GUI from the callback does not cancel.
					set.remove("ccb");
					cb.call();
				} catch (NullPointerException er) {
				} catch (Exception er) {
					er.printStackTrace();
				} finally {
					// Only the settings are removed. The input value stays, so getInput still
					// works during and after the callback.
					settings.remove(uid);
				}
			}
		}
		
		/**
		 * A Player leaving with an Entry runs the leave Callback, if set, and ends the Entry.
		 */
		@EventHandler
		public void onQuit(PlayerQuitEvent e) {
			UUID uid = e.getPlayer().getUniqueId();
			if (!settings.containsKey(uid)) return;
			try {
				Callback cb = (Callback) settings.get(uid).get("lcb");
				cb.call();
			} catch (NullPointerException er) {
			} catch (Exception er) {
				er.printStackTrace();
			} finally {
				settings.remove(uid);
			}
		}
		
	}
	
}
