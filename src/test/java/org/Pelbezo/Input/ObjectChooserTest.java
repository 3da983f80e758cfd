/*
 * Fills a paged chooser with named diamonds and checks where the page arrows sit, that turning a
 * page keeps the title, and which slot and item the enter callback receives.
 */
package org.Pelbezo.Input;

import static org.Pelbezo.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.Pelbezo.Api.Lang;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class ObjectChooserTest {
	
	private final List<Object> got = new ArrayList<>();
	
	/**
	 * Builds count diamonds named "object 0" upward, so each shown item can be told apart.
	 */
	private static ItemStack[] objects(int count) {
		ItemStack[] obs = new ItemStack[count];
		for (int i = 0; i < count; i++) {
			obs[i] = new ItemStack(Material.DIAMOND);
			ItemMeta m = obs[i].getItemMeta();
			m.setDisplayName("object " + i);
			obs[i].setItemMeta(m);
		}
		return obs;
	}
	
	@Test
	void nextPageThenChoose() {
		Player p = join("chooser");
		ItemStack[] obs = objects(18);
		ObjectChooser.newEntry(p, obs, () -> {
			got.add(ObjectChooser.getSlot(p));
			got.add(ObjectChooser.getInput(p));
			p.closeInventory();
		});
		ObjectChooser.setCallbacks(p, () -> got.add("cancel"), null);
		ObjectChooser.setCancelOnGuiClose(p, true);
		ObjectChooser.gui(p, "Pick one");
		// Slot 9 takes the previous-page arrow and slot 17 the next one, so on the first page slot
		// 9 stays empty.
		assertNull(p.getOpenInventory().getItem(9));
		assertEquals(Lang.lang.NEXT_PAGE, name(p, 17));
		// A click in the player's own inventory must not choose anything; got stays empty until
		// the later click.
		clickOwn(p, 2);
		click(p, 17);
		assertEquals("Pick one", p.getOpenInventory().getTitle());
		assertEquals(Lang.lang.PREVIOUS_PAGE, name(p, 9));
		assertNull(p.getOpenInventory().getItem(17));
		// With 18 objects at 9 a page, slot 2 of the second page is object 9 + 2 = 11, so getSlot
		// gives the array index and getInput the very stack passed in.
		click(p, 2);
		assertEquals(Arrays.asList(11, obs[11]), got);
	}
	
	@Test
	void singlePageHasNoArrowsAndCloseCancels() {
		Player p = join("browser");
		// Nine objects fill exactly one page, so neither arrow slot holds anything.
		ObjectChooser.newEntry(p, objects(9), () -> got.add("enter"));
		ObjectChooser.setCallbacks(p, () -> got.add("cancel"), null);
		ObjectChooser.setCancelOnGuiClose(p, true);
		ObjectChooser.gui(p, "Pick one");
		assertNull(p.getOpenInventory().getItem(9));
		assertNull(p.getOpenInventory().getItem(17));
		close(p);
		assertEquals(Arrays.asList("cancel"), got);
	}
	
}
