/*
 * Gives one player a text, number and chooser entry at once, each with only a leave callback, then
 * quits twice.
 */
package org.Pelbezo.Input;

import static org.Pelbezo.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.Pelbezo.Input.Input.Type;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class LeaveTest {
	
	@Test
	void quittingRunsEachLeaveCallbackOnce() {
		List<Object> got = new ArrayList<>();
		Player p = join("leaver");
		Input.newEntry(p, Type.TEXT, null);
		Input.setCallbacks(p, null, () -> got.add("input"));
		NumberInput.newEntry(p, null);
		NumberInput.setCallbacks(p, null, () -> got.add("number"));
		ObjectChooser.newEntry(p, new ItemStack[0], null);
		ObjectChooser.setCallbacks(p, null, () -> got.add("chooser"));
		send(new PlayerQuitEvent(p));
		// The second quit must add nothing, so each leave callback is expected to run once per
		// entry.
		send(new PlayerQuitEvent(p));
		// Sorted because the order in which the listeners see the quit is not what the test
		// checks.
		got.sort(null);
		assertEquals(Arrays.asList("chooser", "input", "number"), got);
		NumberInput.newEntry(p, null);
	}
	
}
