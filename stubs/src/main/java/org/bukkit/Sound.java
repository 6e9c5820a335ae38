// Stand-in for the Bukkit 1.12 API: sounds.
package org.bukkit;

public enum Sound {
	ITEM_HOE_TILL, BLOCK_GRASS_BREAK, ENTITY_ITEM_BREAK
}
