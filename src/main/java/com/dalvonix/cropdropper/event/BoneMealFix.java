/*
 * Handles right-clicks with bone meal held in the main hand. For plants the game already grows
 * with bone meal, it cancels the click when that plant's option is off. For cactus, sugar cane,
 * nether wart and ripe pumpkin or melon stems, it grows the plant itself when the option is on,
 * shows particles and uses up one bone meal. The checks run one after another in a single handler,
 * each testing the clicked block's type again.
 */
package com.dalvonix.cropdropper.event;

import com.dalvonix.cropdropper.PluginMain;

import java.util.Random;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class BoneMealFix implements Listener {
	PluginMain plugin;
	Random random;
	/**
	 * The growth chances are one-in-N rolls: nextInt(3) == 0 succeeds one time in three.
	 */
	public static final int CACTUS_GROWTH_CHANCE = 3;
	public static final int SUGARCANE_GROWTH_CHANCE = 3;
	public static final int MELON_GROWTH_CHANCE = 3;
	public static final int PUMPKIN_GROWTH_CHANCE = 3;
	public static final int PARTICLE_COUNT = 20;
	/**
	 * nextInt(2) returns 0 or 1, so one use adds at most one growth stage.
	 */
	public static final int NETHERWART_MAX_GROWTH_AMOUNT = 2;
	
	public BoneMealFix(PluginMain p) {
		plugin = p;
		random = new Random();
	}
	
	@EventHandler
	public void onPlayerBonemeal(PlayerInteractEvent e) {
		// Bone meal is the INK_SACK item with durability 15. Only the main hand is checked. For
		// RIGHT_CLICK_BLOCK the clicked block is present.
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK &&
				e.getPlayer().getInventory().getItemInMainHand().getType() == Material.INK_SACK && 
				e.getPlayer().getInventory().getItemInMainHand().getDurability() == 15) {
			
			if(!plugin.bonemealBeetroot && e.getClickedBlock().getType() == Material.BEETROOT_BLOCK) {
				e.setCancelled(true);
			}
			
			// Growth needs air above the clicked block, and Y < 255 keeps the new block inside the
			// world's height.
			if(plugin.bonemealCactus && e.getClickedBlock().getType() == Material.CACTUS && e.getClickedBlock().getLocation().getY() < 255 &&
					e.getClickedBlock().getRelative(BlockFace.UP).getType() == Material.AIR) {
				Block below = e.getClickedBlock().getRelative(BlockFace.DOWN);
				Block bottom = below.getRelative(BlockFace.DOWN);
				
				// A cactus below and another below that means the clicked block already tops a
				// column of three, so nothing happens. Example: clicking the top of a two-high
				// column can grow it to three.
				if(!(below.getType() == Material.CACTUS && bottom.getType() == Material.CACTUS)) {
					// Particles show and bone meal is used even when this roll fails, so growth
					// takes three uses on average.
					if(random.nextInt(CACTUS_GROWTH_CHANCE) == 0) {
						e.getClickedBlock().getRelative(BlockFace.UP).setType(Material.CACTUS);
					}
					createParticles(e.getClickedBlock().getLocation(), PARTICLE_COUNT);
					useBonemeal(e.getPlayer());
				}
			}
			
			if(!plugin.bonemealCarrots && e.getClickedBlock().getType() == Material.CARROT) {
				e.setCancelled(true);
			}
			
			if(!plugin.bonemealGrass && e.getClickedBlock().getType() == Material.GRASS) { 
				e.setCancelled(true);
			}
			
			// Data 7 is a fully grown stem. One of four horizontal sides is picked at random. A
			// melon is placed only if the roll succeeds, the block under that side is grass, dirt
			// or farmland, and the side itself is air. Bone meal is used before the roll.
			if(plugin.bonemealMelon && e.getClickedBlock().getType() == Material.MELON_STEM && e.getClickedBlock().getData() == (byte)7) {
				createParticles(e.getClickedBlock().getLocation(), PARTICLE_COUNT);
				useBonemeal(e.getPlayer());
				
				int side = random.nextInt(4);
				BlockFace sideTransform[] = new BlockFace[]{BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST};
				if(random.nextInt(MELON_GROWTH_CHANCE) == 0 && 
						canSupportMelon(e.getClickedBlock().getRelative(BlockFace.DOWN).getRelative(sideTransform[side]).getType())) {
				
					if(e.getClickedBlock().getRelative(sideTransform[side]).getType() == Material.AIR) {
						e.getClickedBlock().getRelative(sideTransform[side]).setType(Material.MELON_BLOCK);
					}
				}
			}
			
			// Cancelling here blocks normal stem growth for stems below stage 7 when this option
			// is off.
			if(!plugin.bonemealMelonStem && e.getClickedBlock().getType() == Material.MELON_STEM && e.getClickedBlock().getData() < (byte)7) {
				e.setCancelled(true);
			}
			
			// Stages run from 0 to 3; 3 is ripe, so only unripe wart is handled.
			if(plugin.bonemealNetherwart && e.getClickedBlock().getType() == Material.NETHER_WARTS && e.getClickedBlock().getData() < (byte)3) {
				byte data = e.getClickedBlock().getData();
				// Example: data 2 plus a roll of 1 gives 3, the ripe stage. A roll of 0 leaves it
				// unchanged but still uses the bone meal.
				data += random.nextInt(NETHERWART_MAX_GROWTH_AMOUNT);
				if(data > (byte)3) { data = (byte)3; }
				e.getClickedBlock().setData(data);
				
				createParticles(e.getClickedBlock().getLocation(), PARTICLE_COUNT);
				useBonemeal(e.getPlayer());
			}
			
			if(!plugin.bonemealPotatoes && e.getClickedBlock().getType() == Material.POTATO) {
				e.setCancelled(true);
			}
			
			if(plugin.bonemealPumpkin && e.getClickedBlock().getType() == Material.PUMPKIN_STEM && e.getClickedBlock().getData() == (byte)7) {
				createParticles(e.getClickedBlock().getLocation(), PARTICLE_COUNT);
				useBonemeal(e.getPlayer());
				
				int side = random.nextInt(4);
				BlockFace sideTransform[] = new BlockFace[]{BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST};
				if(random.nextInt(PUMPKIN_GROWTH_CHANCE) == 0 && 
						canSupportMelon(e.getClickedBlock().getRelative(BlockFace.DOWN).getRelative(sideTransform[side]).getType())) {
					
					if(e.getClickedBlock().getRelative(sideTransform[side]).getType() == Material.AIR) {
						e.getClickedBlock().getRelative(sideTransform[side]).setType(Material.PUMPKIN);
					}
				}
			}
			
			if(!plugin.bonemealPumpkinStem && e.getClickedBlock().getType() == Material.PUMPKIN_STEM && e.getClickedBlock().getData() < (byte)7) {
				e.setCancelled(true);
			}
			
			// Uses the same rules as cactus: air above, Y below 255, at most three blocks tall,
			// and a one-in-three roll.
			if(plugin.bonemealSugarcane && e.getClickedBlock().getType() == Material.SUGAR_CANE_BLOCK && e.getClickedBlock().getLocation().getY() < 255 &&
					e.getClickedBlock().getRelative(BlockFace.UP).getType() == Material.AIR) {
				Block below = e.getClickedBlock().getRelative(BlockFace.DOWN);
				Block bottom = below.getRelative(BlockFace.DOWN);
				
				if(!(below.getType() == Material.SUGAR_CANE_BLOCK && bottom.getType() == Material.SUGAR_CANE_BLOCK)) {
					if(random.nextInt(SUGARCANE_GROWTH_CHANCE) == 0) {
						e.getClickedBlock().getRelative(BlockFace.UP).setType(Material.SUGAR_CANE_BLOCK);
					}
					createParticles(e.getClickedBlock().getLocation(), PARTICLE_COUNT);
					useBonemeal(e.getPlayer());
				}
			}
			
			// CROPS is the wheat block.
			if(!plugin.bonemealWheat && e.getClickedBlock().getType() == Material.CROPS) {
				e.setCancelled(true);
			}
		}
	}
	
	/**
	 * Spawns PARTICLE_COUNT happy-villager particles, one per iteration, at random points inside
	 * the unit cube whose lowest corner is the block location. Each point starts from a clone, so
	 * blockIn is not changed.
	 */
	public void createParticles(Location blockIn, int count) {
		for(int i = 0; i < PARTICLE_COUNT; i++) {
			Location spawns = blockIn.clone();
			spawns.add(new Vector(random.nextDouble(), random.nextDouble(), random.nextDouble()));
			blockIn.getWorld().spawnParticle(Particle.VILLAGER_HAPPY, spawns, 1);
		}
	}
	
	//bone meal that grows a plant is used up, as in vanilla
	public void useBonemeal(Player player) {
		// Creative players keep their bone meal; otherwise the held stack's amount is lowered by
		// one in place.
		if(player.getGameMode() != GameMode.CREATIVE) {
			ItemStack bonemeal = player.getInventory().getItemInMainHand();
			bonemeal.setAmount(bonemeal.getAmount() - 1);
		}
	}
	
	/**
	 * Also used for pumpkins: the block under the target side must be grass, dirt or farmland
	 * (SOIL).
	 */
	public boolean canSupportMelon(Material material) {
		if(material == Material.GRASS || material == Material.DIRT || material == Material.SOIL) {
			return true;
		} else {
			return false;
		}
	}
}
