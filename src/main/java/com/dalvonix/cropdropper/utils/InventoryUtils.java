/*
 * Tells whether a stack is one of the five hoe materials, wood through diamond; any other item,
 * air included, gives false.
 */
package com.dalvonix.cropdropper.utils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public final class InventoryUtils {
	public static boolean isHoe(ItemStack item) {
		Material type = item.getType();
		return type == Material.WOOD_HOE || type == Material.STONE_HOE || type == Material.IRON_HOE ||
				type == Material.GOLD_HOE || type == Material.DIAMOND_HOE;
	}
}
