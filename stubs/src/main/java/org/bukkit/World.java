// Stand-in for the Bukkit 1.12 API: a world that keeps its blocks and records drops and particles.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
	Map<String, Block> blocks = new HashMap<>();
	public List<ItemStack> drops = new ArrayList<>();
	public int particles;
	
	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block(this, x, y, z));
	}
	
	/**
	 * Records only; Bukkit returns an Item entity.
	 */
	public void dropItem(Location location, ItemStack item) {
		drops.add(item);
	}
	
	public void spawnParticle(Particle particle, Location location, int count) {
		particles += count;
	}
}
