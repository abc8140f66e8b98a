// Stand-in for the Bukkit API: a player, online or not, with the offline-mode UUID of its name.
// join, quit and kickPlayer do the server's part and fire the events; the names of the players
// who have joined are kept in usercache.txt, so that hasPlayedBefore holds across restarts.
package org.bukkit.entity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements OfflinePlayer, CommandSender {

	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private boolean online;
	private boolean playedBefore;
	private Inventory openInventory;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean isOnline() {
		return online;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public boolean hasPermission(String permission) {
		// The name op passes every check here, unlike Bukkit, where operators only get permissions
		// whose default allows op.
		return permissions.contains(permission) || permissions.contains("op");
	}

	public void sendMessage(String message) {
		Console.show(name + ": " + message);
	}

	/**
	 * Gives the inventory itself, unlike Bukkit, where getOpenInventory returns an InventoryView.
	 */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		Console.show(name + " opened " + inventory.getName());
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				Console.show("  " + slot + " " + item.getType() + " " + item.getItemMeta().getDisplayName());
			}
		}
	}

	public void join(Collection<String> permissions) throws IOException {
		Path cache = Paths.get("usercache.txt");
		playedBefore = Files.exists(cache) && Files.readAllLines(cache).contains(name);
		if (!playedBefore) {
			Files.write(cache, Collections.singleton(name), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}
		this.permissions.clear();
		this.permissions.addAll(permissions);
		online = true;
		PlayerJoinEvent event = new PlayerJoinEvent(this, name + " joined the game");
		Bukkit.getPluginManager().callEvent(event);
		if (online && !event.getJoinMessage().isEmpty()) {
			Bukkit.broadcastMessage(event.getJoinMessage());
		}
	}

	public void kickPlayer(String reason) {
		if (online) {
			Console.show(name + " was kicked: " + reason);
			quit();
		}
	}

	public void quit() {
		if (!online) {
			return;
		}
		online = false;
		openInventory = null;
		PlayerQuitEvent event = new PlayerQuitEvent(this, name + " left the game");
		Bukkit.getPluginManager().callEvent(event);
		if (!event.getQuitMessage().isEmpty()) {
			Bukkit.broadcastMessage(event.getQuitMessage());
		}
	}
}
