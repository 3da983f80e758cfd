/*
 * Drives a three-callback decision menu through clicks in the menu, a click in the player's own
 * inventory and closes, then checks which callbacks ran and in what order.
 */
package org.Pelbezo.Input;

import static org.Pelbezo.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class DecisionTest {
	
	private final List<Object> got = new ArrayList<>();
	
	@Test
	void eachItemRunsItsCallbackAndCloseCancels() {
		Player p = join("decider");
		Decision.newEntry(p, () -> got.add("yes " + Decision.getInput(p)), () -> got.add("no " + Decision.getInput(p)), () -> got.add("cancel"));
		Decision.setCancelOnGuiClose(p, true);
		Decision.gui(p, "Sure?");
		click(p, 1);
		clickOwn(p, 1);
		click(p, 0);
		close(p);
		// The flag is set again before the second menu and before the final close, so neither step
		// depends on it lasting past an earlier menu.
		Decision.setCancelOnGuiClose(p, true);
		Decision.gui(p, "Sure?");
		click(p, 4);
		click(p, 7);
		Decision.setCancelOnGuiClose(p, true);
		close(p);
		assertEquals(Arrays.asList("yes 0", "no 1", "cancel", "cancel"), got);
	}
	
}
