/*
 * Sends chat and drop events to text and item entries and records what each callback sees,
 * checking that an entry takes one answer and that a quit word cancels it.
 */
package org.Pelbezo.Input;

import static org.Pelbezo.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.Pelbezo.Input.Input.Type;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class InputTest {
	
	private final List<Object> got = new ArrayList<>();
	
	@Test
	void textEntryTakesOneMessageAndQuitCancels() {
		Player p = join("writer");
		Input.newEntry(p, Type.TEXT, () -> got.add(Input.getTextInput(p)));
		send(new AsyncPlayerChatEvent(p, "hello"));
		// The list ends up holding only "hello" from this entry, so the entry is expected to take
		// just one message.
		send(new AsyncPlayerChatEvent(p, "again"));
		Input.newEntry(p, Type.TEXT, () -> got.add("entry"));
		Input.setCallbacks(p, () -> got.add("cancel"), null);
		// The padded " Quit " runs the cancel callback and not the entry's own one, so surrounding
		// spaces are expected to be ignored.
		send(new AsyncPlayerChatEvent(p, " Quit "));
		assertEquals(Arrays.asList("hello", "cancel"), got);
	}
	
	@Test
	void itemEntryLetsChatPassAndTakesADrop() {
		Player p = join("dropper");
		ItemStack stone = new ItemStack(Material.STONE);
		Input.newEntry(p, Type.ITEM, () -> got.add(Input.getItemInput(p)));
		send(new AsyncPlayerChatEvent(p, "hello"));
		assertThrows(NullPointerException.class, () -> Input.getTextInput(p));
		send(new PlayerDropItemEvent(p, new Item(stone)));
		// The ItemStack class used here defines no equals, so this passes only if the callback got
		// the very stack that was dropped.
		assertEquals(Arrays.asList(stone), got);
	}
	
}
