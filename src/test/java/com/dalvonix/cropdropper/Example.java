/*
 * Prints what one harvest gives: each dropped stack's amount and type, then the wheat's data,
 * which the tests expect back at 0 after the replant.
 */
package com.dalvonix.cropdropper;

import java.io.File;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

//the server's part: load CropDropper, then a player right-clicks ripe wheat
public class Example {
	public static void main(String[] args) throws Exception {
		// A config.yml is read from plugins/CropDropper under this folder if it exists; otherwise
		// the plug-in's defaults apply.
		Server server = new Server(new File("target/example-server"));
		server.loadPlugin();
		World world = new World();
		world.getBlockAt(0, 0, 0).setType(Material.SOIL);
		Block wheat = world.getBlockAt(0, 1, 0);
		wheat.setType(Material.CROPS);
		// Data 7 is the last growth stage, so the click counts as a harvest.
		wheat.setData((byte)7);
		Player player = new Player(world, GameMode.SURVIVAL);
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, wheat));
		for(ItemStack item : world.drops) {
			System.out.println("dropped " + item.getAmount() + " " + item.getType());
		}
		System.out.println("wheat data now " + wheat.getData());
	}
}
