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
	void slotsChooseTheCallbackAndTheInput() {
		Player p = join("decider");
		Decision.newEntry(p, () -> got.add(Decision.getInput(p)), () -> got.add("second"), () -> got.add("third"));
		Decision.gui(p, "Sure?");
		click(p, 1);
		click(p, 4);
		click(p, 7);
		Decision.setCancelOnGuiClose(p, true);
		close(p);
		assertEquals(Arrays.asList(0, 1, "second", "second"), got);
	}
	
}
