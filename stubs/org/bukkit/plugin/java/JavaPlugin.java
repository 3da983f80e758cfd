/* Stand-in for the Bukkit server API: the members this project calls, nothing more. */
package org.bukkit.plugin.java;

import org.bukkit.plugin.Plugin;

/** Base of a plugin's main class; the server creates it and calls onEnable. */
public abstract class JavaPlugin implements Plugin {
	
	@Override
	public void onEnable() {
	}
	
}
