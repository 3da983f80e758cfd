package org.Pelbezo.Input;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.Pelbezo.Api.Callback;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The <code>Input</code> Class creates One-Time Listeners, listening for Text or a dropped ItemStack.
 */
public class Input {
	
	/**
	 * tInput and iInput keep the last received text or item per player and are never cleared here.
	 * Chat arrives off the main thread, so the maps are concurrent.
	 */
	public static Handler handler = new Handler();
	private final static ConcurrentHashMap<UUID, String> tInput = new ConcurrentHashMap<>();
	private final static ConcurrentHashMap<UUID, ItemStack> iInput = new ConcurrentHashMap<>();
	/**
	 * Per-player keys are "cb", "type", "ccb" and "lcb".
	 */
	private final static ConcurrentHashMap<UUID, HashMap<String, Object>> settings = new ConcurrentHashMap<>();
	
	/**
	 * The <code>Input.Type</code> type.
	 * <p>{@link Type} contains the Possibilities of what can be used for getting data.
	 * <ul>
	 * <li>TEXT</li>
	 * <li>ITEM</li>
	 * </ul>
	 */
	public enum Type {
		TEXT, ITEM
	}
	
	/**
	 * Creates an Entry for a player.<br>One Entry per player only; a new Entry replaces the old one.
	 * @param p The Player whos Entry it should be.
	 * @param type What type the Input gets, when written, or dropped.
	 * @param onentry What shall be called on a "successfull" Input.
	 * @throws NullPointerException If <b>type</b> is null.
	 */
	public static void newEntry(Player p, Type type, Callback onentry) throws NullPointerException {
		if (type == null) throw new NullPointerException("Type of Input must not be null!");
		UUID uid = p.getUniqueId();
		HashMap<String, Object> set = new HashMap<>();
		set.put("cb", onentry);
		// Stored by name and read back with Type.valueOf.
		set.put("type", type.name());
		settings.put(uid, set);
	}
	
	/**
	 * Sets the Callbacks.
	 * @param p The Player to set the Callbacks for.
	 * @param cancel What shall be called, if the Input was canceled.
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
	 * Gets the last Text the Player wrote for an Entry.
	 * @param p The Player to get the Text from.
	 * @return The Text the Player entered.
	 * @throws NullPointerException If the Player did not enter a Text.
	 */
	public static String getTextInput(Player p) throws NullPointerException {
		if (!tInput.containsKey(p.getUniqueId()))
			throw new NullPointerException(p.getDisplayName()+" - "+p.getUniqueId().toString()+"<< did not enter a Text.");
		return tInput.get(p.getUniqueId());
	}
	
	/**
	 * Gets the last ItemStack the Player dropped for an Entry.
	 * @param p The Player to get the ItemStack from.
	 * @return The ItemStack the Player dropped.
	 * @throws NullPointerException If the Player did not drop an ItemStack.
	 */
	public static ItemStack getItemInput(Player p) throws NullPointerException {
		if (!iInput.containsKey(p.getUniqueId()))
			throw new NullPointerException(p.getDisplayName()+" - "+p.getUniqueId().toString()+"<< did not enter an Item.");
		return iInput.get(p.getUniqueId());
	}
	
	public static class Handler implements Listener {
		
		@EventHandler
		public void onChat(AsyncPlayerChatEvent e) {
			Player p = e.getPlayer();
			UUID uid = p.getUniqueId();
			if (!settings.containsKey(uid)) return;
			HashMap<String, Object> set = settings.get(uid);
			// An entry of the other type stays pending, and the message goes through untouched.
			if (Type.valueOf(set.get("type").toString()) != Type.TEXT) return;
			// Recorded before any callback runs.
			tInput.put(uid, e.getMessage());
			try {
				// "cancel" or "quit", in any case and ignoring surrounding spaces, runs the cancel
				// callback instead. A callback that is not set raises a NullPointerException,
				// which is swallowed.
				if (e.getMessage().trim().equalsIgnoreCase("cancel") || e.getMessage().trim().equalsIgnoreCase("quit")) {
					Callback cb = (Callback) set.get("ccb");
					cb.call();
				} else {
					Callback cb = (Callback) set.get("cb");
					cb.call();
				}
			} catch (NullPointerException er) {
			} catch (Exception er) {
				er.printStackTrace();
			} finally {
				// The entry is removed in every case, so each entry consumes exactly one message.
				settings.remove(uid);
			}
		}
		
		@EventHandler
		public void onItemThrow(PlayerDropItemEvent e) {
			Player p = e.getPlayer();
			UUID uid = p.getUniqueId();
			if (!settings.containsKey(uid)) return;
			HashMap<String, Object> set = settings.get(uid);
			if (Type.valueOf(set.get("type").toString()) != Type.ITEM) return;
			// The item is recorded, but the drop itself is not cancelled.
			iInput.put(uid, e.getItemDrop().getItemStack());
			try {
				Callback cb = (Callback) set.get("cb");
				cb.call();
			} catch (NullPointerException er) {
			} catch (Exception er) {
				er.printStackTrace();
			} finally {
				settings.remove(uid);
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
