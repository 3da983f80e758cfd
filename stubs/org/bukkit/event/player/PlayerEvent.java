/* Stand-in for the Bukkit server API: the members this project calls, nothing more. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** An event of one player's doing. */
public abstract class PlayerEvent {
	
	private final Player player;
	
	protected PlayerEvent(Player player) {
		this.player = player;
	}
	
	public Player getPlayer() {
		return player;
	}
	
}
