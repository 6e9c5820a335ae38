// Stand-in for the Bukkit 1.12 API: a point in a world.
package org.bukkit;

import org.bukkit.util.Vector;

/**
 * Unlike Bukkit's Location, keeps no yaw or pitch.
 */
public class Location implements Cloneable {
	World world;
	double x, y, z;
	
	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public World getWorld() {
		return world;
	}
	
	public double getY() {
		return y;
	}
	
	public Location add(Vector v) {
		x += v.getX();
		y += v.getY();
		z += v.getZ();
		return this;
	}
	
	@Override
	public Location clone() {
		return new Location(world, x, y, z);
	}
}
