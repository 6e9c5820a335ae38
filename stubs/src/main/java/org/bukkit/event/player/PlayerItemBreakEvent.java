// Stand-in for the Bukkit 1.12 API: a player's item breaks.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class PlayerItemBreakEvent extends Event {
	Player player;
	ItemStack brokenItem;
	
	public PlayerItemBreakEvent(Player player, ItemStack brokenItem) {
		this.player = player;
		this.brokenItem = brokenItem;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public ItemStack getBrokenItem() {
		return brokenItem;
	}
}
