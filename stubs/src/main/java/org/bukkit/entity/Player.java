// Stand-in for the Bukkit 1.12 API: a player that records the sounds played to it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.World;
import org.bukkit.inventory.PlayerInventory;

public class Player {
	World world;
	GameMode gameMode;
	PlayerInventory inventory = new PlayerInventory();
	public List<Sound> sounds = new ArrayList<>();
	
	public Player(World world, GameMode gameMode) {
		this.world = world;
		this.gameMode = gameMode;
	}
	
	public GameMode getGameMode() {
		return gameMode;
	}
	
	public PlayerInventory getInventory() {
		return inventory;
	}
	
	public World getWorld() {
		return world;
	}
	
	/**
	 * Fixed at the origin here; Bukkit gives the player's current position.
	 */
	public Location getLocation() {
		return new Location(world, 0, 0, 0);
	}
	
	public void playSound(Location location, Sound sound, SoundCategory category, float volume, float pitch) {
		sounds.add(sound);
	}
}
