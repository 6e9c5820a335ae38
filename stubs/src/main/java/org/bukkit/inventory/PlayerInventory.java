// Stand-in for the Bukkit 1.12 API: a player's hands.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	ItemStack mainHand = new ItemStack(Material.AIR);
	ItemStack offHand = new ItemStack(Material.AIR);
	
	public ItemStack getItemInMainHand() {
		return mainHand;
	}
	
	public ItemStack getItemInOffHand() {
		return offHand;
	}
	
	public void setItemInMainHand(ItemStack item) {
		mainHand = item;
	}
	
	public void setItemInOffHand(ItemStack item) {
		offHand = item;
	}
}
