// Stand-in for the Bukkit 1.12 API: enchantments.
package org.bukkit.enchantments;

public class Enchantment {
	public static final Enchantment DURABILITY = new Enchantment();
}
