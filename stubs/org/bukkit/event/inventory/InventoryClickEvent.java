// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

	private final Player whoClicked;
	private final Inventory clickedInventory;
	private final ItemStack currentItem;

	/**
	 * Takes the item itself; Bukkit's constructor takes view, slot and click.
	 */
	public InventoryClickEvent(Player whoClicked, Inventory clickedInventory, ItemStack currentItem) {
		this.whoClicked = whoClicked;
		this.clickedInventory = clickedInventory;
		this.currentItem = currentItem;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public Inventory getClickedInventory() {
		return clickedInventory;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}
}
