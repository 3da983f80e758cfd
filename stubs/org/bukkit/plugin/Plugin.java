/* Stand-in for the Bukkit server API: the members this project calls, nothing more. */
package org.bukkit.plugin;

public interface Plugin {
	
	public void onEnable();
	
}
