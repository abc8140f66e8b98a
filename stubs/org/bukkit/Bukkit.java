// Stand-in for the Bukkit API: the server's players and plugin manager, kept for the stand-in Console.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	static final Map<String, Player> players = new LinkedHashMap<>();
	static PluginManager pluginManager = new PluginManager();

	private Bukkit() {
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	public static Player getPlayer(String name) {
		Player player = players.get(name);
		return player != null && player.isOnline() ? player : null;
	}

	public static List<Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<>();
		for (Player player : players.values()) {
			if (player.isOnline()) {
				online.add(player);
			}
		}
		return online;
	}

	public static void broadcastMessage(String message) {
		Console.show("All: " + message);
	}

	/**
	 * Owner is ignored and size unchecked, unlike Bukkit, which sets the holder and requires a
	 * multiple of 9.
	 */
	public static Inventory createInventory(Player owner, int size, String title) {
		return new Inventory(size, title);
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}
}
