/*
 * Opens a number menu with start 5 and bounds -10 and 100, pushes the value to each bound, then
 * checks that slot 4 enters it and that closing instead runs cancel.
 */
package org.Pelbezo.Input;

import static org.Pelbezo.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class NumberInputTest {
	
	private final List<Object> got = new ArrayList<>();
	
	@Test
	void clampsAndEnterRunsTheCallback() {
		Player p = join("counter");
		NumberInput.newEntry(p, () -> {
			got.add(NumberInput.getInput(p));
			p.closeInventory();
		});
		NumberInput.setNums(p, 5, -10, 100);
		NumberInput.setCallbacks(p, () -> got.add("cancel"), null);
		NumberInput.gui(p, "How many?");
		assertEquals("5", name(p, 4));
		// From 5, slot 7 lands on the upper bound 100 and slot 0 on the lower bound -10; slot 4
		// shows the value as its item name.
		click(p, 7);
		assertEquals("100", name(p, 4));
		click(p, 0);
		assertEquals("-10", name(p, 4));
		// A click on slot 4 of the player's own inventory must not enter, so the entry is still
		// open when the next line expects a new one to fail.
		clickOwn(p, 4);
		assertThrows(ConcurrentModificationException.class, () -> NumberInput.newEntry(p, null));
		click(p, 4);
		// Only -10 is recorded: closing the menu from inside the enter callback is not expected to
		// run cancel.
		assertEquals(Arrays.asList(-10), got);
		NumberInput.newEntry(p, null);
	}
	
	@Test
	void closingRunsTheCancelCallback() {
		Player p = join("closer");
		NumberInput.newEntry(p, () -> got.add("enter"));
		NumberInput.setCallbacks(p, () -> got.add("cancel"), null);
		NumberInput.gui(p, "How many?");
		close(p);
		assertEquals(Arrays.asList("cancel"), got);
		NumberInput.newEntry(p, null);
	}
	
}
