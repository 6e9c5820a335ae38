// Stand-in for the Bukkit 1.12 API: a block of a world that holds its type and data.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.material.Crops;
import org.bukkit.material.MaterialData;

public class Block {
	World world;
	int x, y, z;
	Material type = Material.AIR;
	byte data;
	
	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public Material getType() {
		return type;
	}
	
	//a new type starts from data 0
	public void setType(Material type) {
		this.type = type;
		data = 0;
	}
	
	public byte getData() {
		return data;
	}
	
	public void setData(byte data) {
		this.data = data;
	}
	
	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.x, y + face.y, z + face.z);
	}
	
	public Location getLocation() {
		return new Location(world, x, y, z);
	}
	
	public BlockState getState() {
		boolean crop = type == Material.CROPS || type == Material.POTATO || type == Material.CARROT || type == Material.BEETROOT_BLOCK;
		return new BlockState(crop ? new Crops(type, data) : new MaterialData(type, data));
	}
}
