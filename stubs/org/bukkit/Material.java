// Stand-in for the Bukkit API: the materials that the plugin's ban menu uses.
package org.bukkit;

public enum Material {
	DIAMOND_SWORD, ENDER_PEARL, PAPER, STAINED_CLAY, WATCH
}
