/*
 * Stand-in for the server: a console host that loads the plugin named by plugin.yml as a server
 * does, then plays the players' and a calling plugin's part from commands on standard input, one a
 * line, and prints what the players see. See README.md for the commands.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.Pelbezo.Api.Api;
import org.Pelbezo.Input.Decision;
import org.Pelbezo.Input.Input;
import org.Pelbezo.Input.NumberInput;
import org.Pelbezo.Input.ObjectChooser;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

import com.esotericsoftware.yamlbeans.YamlReader;

public final class ConsoleServer {
	
	private static final Map<String, Player> players = new HashMap<>();
	private static final Map<String, String> shown = new HashMap<>();
	private static Plugin plugin;
	
	public static void main(String[] args) throws Exception {
		Map<?, ?> yml = (Map<?, ?>) new YamlReader(new InputStreamReader(ConsoleServer.class.getResourceAsStream("/plugin.yml"))).read();
		plugin = (Plugin) Class.forName(yml.get("main").toString()).newInstance();
		// onEnable is the only lifecycle call this host makes; unlike a server, it never calls
		// onLoad before it or onDisable at the end.
		plugin.onEnable();
		System.out.println(Api.settings != null ? "Enabled: settings loaded." : "Not enabled: no settings loaded.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (line.trim().isEmpty()) continue;
			try {
				run(line.trim().split(" +"));
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
			for (Player p : players.values()) {
				String view = view(p.getOpenInventory());
				if (!view.equals(shown.put(p.getDisplayName(), view)) && !view.isEmpty())
					System.out.println(p.getDisplayName() + " sees " + view);
			}
		}
	}
	
	private static void run(String[] a) throws Exception {
		String cmd = a[0];
		if (cmd.equals("settings")) {
			Api.setSettings(Paths.get(rest(a, 1)));
			System.out.println("Language: " + Api.settings.Language);
			return;
		}
		if (cmd.equals("init")) {
			Api.init(plugin);
			return;
		}
		Player p = players.computeIfAbsent(a[1], Player::new);
		if (cmd.equals("text") || cmd.equals("item")) {
			boolean text = cmd.equals("text");
			Input.newEntry(p, text ? Input.Type.TEXT : Input.Type.ITEM,
					() -> say(p, "gave " + (text ? Input.getTextInput(p) : item(Input.getItemInput(p)))));
			Input.setCallbacks(p, () -> say(p, "cancel ran"), () -> say(p, "leave ran"));
		} else if (cmd.equals("number")) {
			NumberInput.newEntry(p, () -> say(p, "entered " + NumberInput.getInput(p)));
			NumberInput.setNums(p, Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
			NumberInput.setCallbacks(p, () -> say(p, "cancel ran"), () -> say(p, "leave ran"));
			NumberInput.gui(p, rest(a, 5));
		} else if (cmd.equals("decision")) {
			Decision.newEntry(p, () -> say(p, "first ran, input " + Decision.getInput(p)),
					() -> say(p, "second ran"), () -> say(p, "third ran"));
			Decision.setCancelOnGuiClose(p, true);
			Decision.gui(p, rest(a, 2));
		} else if (cmd.equals("choose")) {
			ItemStack[] obs = new ItemStack[a.length - 3];
			for (int i = 0; i < obs.length; i++) {
				obs[i] = new ItemStack(Material.valueOf(a[i + 3]));
				ItemMeta m = obs[i].getItemMeta();
				m.setDisplayName(a[i + 3]);
				obs[i].setItemMeta(m);
			}
			ObjectChooser.newEntry(p, obs, () -> say(p, "chose " + item(ObjectChooser.getInput(p)) + " at " + ObjectChooser.getSlot(p)));
			ObjectChooser.setCallbacks(p, () -> say(p, "cancel ran"), () -> say(p, "leave ran"));
			ObjectChooser.setCancelOnGuiClose(p, true);
			ObjectChooser.gui(p, a[2]);
		} else if (cmd.equals("chat")) {
			// Chat goes out on the thread reading standard input, in turn with clicks and drops,
			// whereas a server usually fires AsyncPlayerChatEvent off its main thread.
			send(new AsyncPlayerChatEvent(p, rest(a, 2)));
		} else if (cmd.equals("drop")) {
			send(new PlayerDropItemEvent(p, new Item(new ItemStack(Material.valueOf(a[2])))));
		} else if (cmd.equals("click") || cmd.equals("close")) {
			if (p.getOpenInventory() == null) throw new IllegalStateException(a[1] + " has no open inventory.");
			if (cmd.equals("click")) {
				send(new InventoryClickEvent(p, p.getOpenInventory(), Integer.parseInt(a[2])));
			} else {
				p.closeInventory();
			}
		} else if (cmd.equals("quit")) {
			send(new PlayerQuitEvent(p));
			p.setOnline(false);
			players.remove(a[1]);
			shown.remove(a[1]);
		} else {
			throw new IllegalArgumentException("Unknown command: " + cmd);
		}
	}
	
	private static void send(Object event) {
		Bukkit.getPluginManager().callEvent(event);
	}
	
	private static void say(Player p, String text) {
		System.out.println(p.getDisplayName() + ": " + text);
	}
	
	private static String rest(String[] a, int from) {
		return String.join(" ", Arrays.copyOfRange(a, from, a.length));
	}
	
	private static String item(ItemStack s) {
		return s.getType() + ":" + s.getDurability() + (s.hasItemMeta() ? " \"" + s.getItemMeta().getDisplayName() + "\"" : "");
	}
	
	private static String view(Inventory inv) {
		if (inv == null) return "";
		StringBuilder b = new StringBuilder("\"" + inv.getTitle() + "\"");
		for (int i = 0; i < inv.getSize(); i++)
			if (inv.getItem(i) != null) b.append("\n  " + i + ": " + item(inv.getItem(i)));
		return b.toString();
	}
	
}
