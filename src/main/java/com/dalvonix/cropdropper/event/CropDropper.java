/*
 * Adds harvesting by hand. A right-click on a ripe wheat, potato, carrot or beetroot crop drops
 * its loot at the block centre, may damage the hoe, plays a sound and resets the crop to stage 0,
 * so it replants in place. A left-click in survival breaks any such crop for a single seed or
 * item, unless a hoe is held with normalHoe on. Two matchesConfig overloads check the game mode
 * and hand items. damageHoe tracks wear against hoeDamages and fires PlayerItemBreakEvent when a
 * hoe passes its limit.
 */
package com.dalvonix.cropdropper.event;

import com.dalvonix.cropdropper.PluginMain;
import com.dalvonix.cropdropper.utils.InventoryUtils;

import java.util.HashMap;
import java.util.Random;

import org.bukkit.CropState;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.material.Crops;
import org.bukkit.material.MaterialData;
import org.bukkit.util.Vector;

public class CropDropper implements Listener {
	/**
	 * Placed into the hand that held a hoe once that hoe breaks.
	 */
	public final ItemStack EMPTY_SLOT = new ItemStack(Material.AIR, 0);
	Random random = new Random();
	PluginMain plugin;
	/**
	 * Maximum durability for each hoe type. damageHoe unboxes the looked-up value, so the damaged
	 * item's type must be one of these five keys.
	 */
	public HashMap<Material, Short> hoeDamages = new HashMap<Material, Short>();
	
	public CropDropper(PluginMain p) {
		plugin = p;
		hoeDamages.put(Material.WOOD_HOE, (short)59);
		hoeDamages.put(Material.STONE_HOE, (short)131);
		hoeDamages.put(Material.IRON_HOE, (short)250);
		hoeDamages.put(Material.GOLD_HOE, (short)32);
		hoeDamages.put(Material.DIAMOND_HOE, (short)1561);
	}
	
	/**
	 * Right-click harvest. It runs only for allowed game modes and hand contents, and only for
	 * blocks whose data is Crops in the RIPE state.
	 */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK && matchesConfig(e.getPlayer().getGameMode(), plugin)) {
			if(matchesConfig(e.getPlayer().getInventory().getItemInMainHand(), e.getPlayer().getInventory().getItemInOffHand())) {
				Block block = e.getClickedBlock();
				MaterialData data = block.getState().getData();
				if(data instanceof Crops) {
					Crops crop = (Crops)data;
					if(crop.getState() == CropState.RIPE) {
						// Adding 0.5 on each axis drops the items at the centre of the block
						// instead of its corner.
						Location spawn = block.getLocation().add(new Vector(0.5f, 0.5f, 0.5f));
						World world = e.getPlayer().getWorld();
						//drop loot
						if(block.getType() == Material.CROPS) {
							world.dropItem(spawn, new ItemStack(Material.WHEAT, 1));
							// nextInt(3) gives 0 to 2 seeds. Potatoes and carrots give 1 to 3
							// items. Potatoes also have a one-in-50 chance of a poisonous potato.
							world.dropItem(spawn, new ItemStack(Material.SEEDS, random.nextInt(3)));
						} else if(block.getType() == Material.POTATO) {
							world.dropItem(spawn, new ItemStack(Material.POTATO_ITEM, random.nextInt(3) + 1));
							if(random.nextInt(50) == 0) {
								world.dropItem(spawn, new ItemStack(Material.POISONOUS_POTATO));
							}
						} else if(block.getType() == Material.CARROT) {
							world.dropItem(spawn, new ItemStack(Material.CARROT_ITEM, random.nextInt(3) + 1));
						} else if(block.getType() == Material.BEETROOT_BLOCK) {
							world.dropItem(spawn, new ItemStack(Material.BEETROOT, 1));
							world.dropItem(spawn, new ItemStack(Material.BEETROOT_SEEDS, random.nextInt(3)));
						}
						
						// needHoe makes matchesConfig pass only when one hand is empty and the
						// other holds a hoe. So an empty off hand means the hoe is in the main
						// hand, and otherwise it is in the off hand.
						if(plugin.needHoe && plugin.damageTool) {
							PlayerInventory inventory = e.getPlayer().getInventory();
							boolean inMainHand = inventory.getItemInOffHand().getType() == Material.AIR;
							ItemStack hoe = (inMainHand) ? inventory.getItemInMainHand() : inventory.getItemInOffHand();
							damageHoe(hoe, inMainHand, e.getPlayer());
						}
						
						if(plugin.harvestSound.equalsIgnoreCase("hoe")) {
							e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ITEM_HOE_TILL, SoundCategory.PLAYERS, 3, 1);
						} else if(plugin.harvestSound.equalsIgnoreCase("crop")) {
							e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.BLOCK_GRASS_BREAK, SoundCategory.BLOCKS, 3, 0.8f);
						}
						
						// Data 0 resets the crop to a freshly planted stage. Cancelling stops the
						// normal right-click use of the block and the held item.
						block.setData((byte)0);
						e.setCancelled(true);
					}
				}
			}
		}
	}
	
	/**
	 * Left-click break, for survival only. Creative breaks are left alone.
	 */
	@EventHandler
	public void onPlayerBreak(PlayerInteractEvent e) {
		if(e.getAction() == Action.LEFT_CLICK_BLOCK && e.getPlayer().getGameMode() == GameMode.SURVIVAL && !plugin.normalHarvest) {
			Location spawn = e.getClickedBlock().getLocation().add(new Vector(0.5f, 0.5f, 0.5f));
			World world = e.getPlayer().getWorld();
			
			//damage hoe
			if(plugin.normalHoe && InventoryUtils.isHoe(e.getPlayer().getInventory().getItemInMainHand())) {
				ItemStack hoe = e.getPlayer().getInventory().getItemInMainHand();
				if(plugin.damageTool && e.getClickedBlock().getState().getData() instanceof Crops) {
					damageHoe(hoe, true, e.getPlayer());
				}
			} else if(e.getClickedBlock().getType() == Material.CROPS) {
				world.dropItem(spawn, new ItemStack(Material.SEEDS, 1));
				e.getClickedBlock().setType(Material.AIR);
				e.setCancelled(true);
			} else if(e.getClickedBlock().getType() == Material.POTATO) {
				world.dropItem(spawn, new ItemStack(Material.POTATO_ITEM, 1));
				e.getClickedBlock().setType(Material.AIR);
				e.setCancelled(true);
			} else if(e.getClickedBlock().getType() == Material.CARROT) {
				world.dropItem(spawn, new ItemStack(Material.CARROT_ITEM, 1));
				e.getClickedBlock().setType(Material.AIR);
				e.setCancelled(true);
			} else if(e.getClickedBlock().getType() == Material.BEETROOT_BLOCK) {
				world.dropItem(spawn, new ItemStack(Material.BEETROOT_SEEDS, 1));
				e.getClickedBlock().setType(Material.AIR);
				e.setCancelled(true);
			}
		}
	}
	
	/**
	 * Survival always passes, creative passes only with enableCreative, and every other mode
	 * fails.
	 */
	public boolean matchesConfig(GameMode mode, PluginMain plugin) {
		if(mode == GameMode.SURVIVAL) {
			return true;
		}
		if(plugin.enableCreative && mode == GameMode.CREATIVE) {
			return true;
		}
		return false;
	}
	
	/**
	 * needHoe takes precedence over needEmptyHand. Example with needHoe on: a hoe in the main hand
	 * and a torch in the off hand returns false. With neither option on, any items pass.
	 */
	public boolean matchesConfig(ItemStack mainHand, ItemStack offHand) {
		if(plugin.needHoe) {
			if(offHand.getType() == Material.AIR) {
				return InventoryUtils.isHoe(mainHand);
			} else if(mainHand.getType() == Material.AIR) {
				return InventoryUtils.isHoe(offHand);
			} else {
				//more then one item in use
				return false;
			}
		} else if(plugin.needEmptyHand) {
			if(mainHand.getType() == Material.AIR && offHand.getType() == Material.AIR) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Creative players take no wear. With Unbreaking level L, damage is applied when nextInt(L +
	 * 1) is 0, a 1 in (L + 1) chance; level 3 gives 25%. Once the durability goes above the table
	 * maximum, the hand is emptied.
	 */
	public void damageHoe(ItemStack hoe, boolean inMainHand, Player player) {
		if(player.getGameMode() != GameMode.CREATIVE) {
			int hoeDamage = plugin.damageAmount;
			int realDamage = 0;
			int unbreakingLevel = hoe.getEnchantmentLevel(Enchantment.DURABILITY);
			PlayerInventory inventory = player.getInventory();
			
			realDamage = (random.nextInt(unbreakingLevel + 1) == 0) ? hoeDamage : 0;
			hoe.setDurability((short)(hoe.getDurability() + realDamage));
			if(hoe.getDurability() > hoeDamages.get(hoe.getType())) {
				if(inMainHand) {
					inventory.setItemInMainHand(EMPTY_SLOT);
				} else {
					inventory.setItemInOffHand(EMPTY_SLOT);
				}
				// Firing the break event lets other listeners, such as HoeFixer, react to a break
				// the plugin caused itself.
				PlayerItemBreakEvent event = new PlayerItemBreakEvent(player, hoe);
				plugin.getServer().getPluginManager().callEvent(event);
			}
		}
	}
}
