/* Stand-in for the Bukkit server API: the members this project calls, nothing more. */
package org.bukkit;

public enum Material {
	APPLE, ARROW, BARRIER, DIAMOND, DIRT, EMERALD, PAPER, STAINED_GLASS_PANE, STONE, WOOL;
	
	/** The constant of that name, or null. */
	public static Material getMaterial(String name) {
		for (Material m : values()) if (m.name().equals(name)) return m;
		return null;
	}
	
}
