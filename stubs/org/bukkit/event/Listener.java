/* Stand-in for the Bukkit server API: the members this project calls, nothing more. */
package org.bukkit.event;

public interface Listener {
}
