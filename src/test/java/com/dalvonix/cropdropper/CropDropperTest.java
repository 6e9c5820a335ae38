/*
 * JUnit tests that drive the plug-in through the Bukkit classes under stubs, which record drops,
 * particles and sounds. Each test writes a config.yml into a temporary folder, has a new Server
 * load the plug-in, then fires PlayerInteractEvent or PlayerItemBreakEvent through its
 * PluginManager. It then checks blocks, drops, sounds, particles and hoe durability. The world and
 * player fields last for the whole test, so crop() reuses the block at (0,1,0), and a later
 * enable() replaces only the server and plug-in. Random outcomes are checked against wide ranges
 * or retried in bounded loops.
 */
package com.dalvonix.cropdropper;

import static org.junit.Assert.*;

import com.dalvonix.cropdropper.event.BoneMealFix;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CropDropperTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Replaced by each enable() call, which also gives it a fresh PluginManager, so events reach
	 * only the listeners of the last loaded plug-in.
	 */
	Server server;
	World world = new World();
	Player player = new Player(world, GameMode.SURVIVAL);
	
	//writes config.yml, then the server loads the plug-in through plugin.yml
	File enable(String config) throws Exception {
		// This is the data folder Server gives the plug-in named in plugin.yml,
		// plugins/CropDropper, so the plug-in reads this file.
		File file = new File(folder.getRoot(), "plugins/CropDropper/config.yml");
		file.getParentFile().mkdirs();
		// Written before loading so the plug-in sees these values when enabled; an empty string
		// gives an empty file, which loads as no values at all.
		Files.write(file.toPath(), config.getBytes());
		server = new Server(folder.getRoot());
		server.loadPlugin();
		return file;
	}
	
	//a crop on farmland
	Block crop(Material type, int data) {
		// Farmland at (0,0,0), which trampleRules later steps on.
		world.getBlockAt(0, 0, 0).setType(Material.SOIL);
		Block block = world.getBlockAt(0, 1, 0);
		// setType resets data to 0, so the growth stage must be set after it.
		block.setType(type);
		block.setData((byte)data);
		return block;
	}
	
	/**
	 * Uses the player field as it is now, so reassigning player changes who clicks.
	 */
	PlayerInteractEvent click(Action action, Block block) {
		PlayerInteractEvent e = new PlayerInteractEvent(player, action, block);
		// The returned event carries whatever cancelled flag the listeners left on it.
		server.getPluginManager().callEvent(e);
		return e;
	}
	
	@Test
	public void startWritesDefaultsAndKeepsValues() throws Exception {
		List<String> lines = Files.readAllLines(enable("needHoe: true\n").toPath());
		// The saved file must keep the given needHoe value and gain the plug-in's defaults, such
		// as harvestSound: hoe; the count of 23 lines ties this test to the current set of
		// defaults.
		assertEquals(23, lines.size());
		assertTrue(lines.contains("needHoe: true"));
		assertTrue(lines.contains("harvestSound: hoe"));
	}
	
	@Test
	public void configuredHoeRuleSoundAndCreative() throws Exception {
		enable("needHoe: true\nharvestSound: crop\nenableCreative: false\n");
		// Data 7 of CROPS maps to RIPE in Crops.getState.
		Block block = crop(Material.CROPS, 7);
		player.getInventory().setItemInMainHand(new ItemStack(Material.SEEDS));
		// With needHoe, seeds in hand mean no harvest, and the event is left uncancelled.
		assertFalse(click(Action.RIGHT_CLICK_BLOCK, block).isCancelled());
		player.getInventory().setItemInOffHand(new ItemStack(Material.WOOD_HOE));
		// An off-hand hoe is not enough while the main hand holds seeds; once the main hand is
		// empty, the same off-hand hoe harvests.
		assertFalse(click(Action.RIGHT_CLICK_BLOCK, block).isCancelled());
		player.getInventory().setItemInMainHand(new ItemStack(Material.AIR));
		assertTrue(click(Action.RIGHT_CLICK_BLOCK, block).isCancelled());
		// Only the one harvest made a sound, and harvestSound: crop selects BLOCK_GRASS_BREAK.
		assertEquals(Arrays.asList(Sound.BLOCK_GRASS_BREAK), player.sounds);
		
		// A creative player with enableCreative: false leaves the ripe crop untouched at data 7.
		player = new Player(world, GameMode.CREATIVE);
		player.getInventory().setItemInMainHand(new ItemStack(Material.WOOD_HOE));
		// Set back to 7 because the survival harvest above replanted this same block at data 0.
		block.setData((byte)7);
		assertFalse(click(Action.RIGHT_CLICK_BLOCK, block).isCancelled());
		assertEquals(7, block.getData());
	}
	
	@Test
	public void rightClickHarvestsRipeCropsAndReplants() throws Exception {
		enable("");
		// Paired by index: each crop block with the item its harvest must drop.
		Material[] crops = {Material.CROPS, Material.POTATO, Material.CARROT, Material.BEETROOT_BLOCK};
		Material[] loot = {Material.WHEAT, Material.POTATO_ITEM, Material.CARROT_ITEM, Material.BEETROOT};
		for(int i = 0; i < crops.length; i++) {
			world.drops.clear();
			// Beetroot ripens at data 3, which Crops.getState turns into index 3*7/3 = 7, RIPE;
			// the others ripen at data 7.
			Block block = crop(crops[i], crops[i] == Material.BEETROOT_BLOCK ? 3 : 7);
			// A ripe crop is harvested with the event cancelled, and the block keeps its type but
			// goes back to data 0, a replant.
			assertTrue(click(Action.RIGHT_CLICK_BLOCK, block).isCancelled());
			assertEquals(crops[i], block.getType());
			assertEquals(0, block.getData());
			// Only the first drop is checked: the crop's item, 1 to 3 of it.
			ItemStack drop = world.drops.get(0);
			assertEquals(loot[i], drop.getType());
			assertTrue(drop.getAmount() >= 1 && drop.getAmount() <= 3);
		}
		// The default harvestSound plays ITEM_HOE_TILL once per harvest, four in all.
		assertEquals(Arrays.asList(Sound.ITEM_HOE_TILL, Sound.ITEM_HOE_TILL, Sound.ITEM_HOE_TILL, Sound.ITEM_HOE_TILL), player.sounds);
		
		world.drops.clear();
		// Data 6 is VERY_TALL, not RIPE, so there is no harvest or drop, and the event stays
		// uncancelled.
		Block unripe = crop(Material.CROPS, 6);
		assertFalse(click(Action.RIGHT_CLICK_BLOCK, unripe).isCancelled());
		assertEquals(6, unripe.getData());
		assertTrue(world.drops.isEmpty());
	}
	
	@Test
	public void emptyHandRule() throws Exception {
		// With needEmptyHand, an item in the off hand blocks the harvest; the main hand starts as
		// air in PlayerInventory.
		enable("needEmptyHand: true\n");
		player.getInventory().setItemInOffHand(new ItemStack(Material.SEEDS));
		assertFalse(click(Action.RIGHT_CLICK_BLOCK, crop(Material.CARROT, 7)).isCancelled());
		player.getInventory().setItemInOffHand(new ItemStack(Material.AIR));
		assertTrue(click(Action.RIGHT_CLICK_BLOCK, crop(Material.CARROT, 7)).isCancelled());
	}
	
	@Test
	public void harvestWearsHoeUntilItBreaks() throws Exception {
		enable("needHoe: true\ndamageAmount: 2\n");
		ItemStack hoe = new ItemStack(Material.GOLD_HOE);
		// Durability counts damage taken, so 30 plus damageAmount 2 gives 32 after one harvest.
		hoe.setDurability((short)30);
		player.getInventory().setItemInMainHand(hoe);
		click(Action.RIGHT_CLICK_BLOCK, crop(Material.CROPS, 7));
		assertEquals(32, hoe.getDurability());
		// The worn hoe stays the very same object in the hand until it breaks.
		assertSame(hoe, player.getInventory().getItemInMainHand());
		// The next 2 damage takes the gold hoe past its limit, so the hand becomes air and the
		// break sound plays.
		click(Action.RIGHT_CLICK_BLOCK, crop(Material.CROPS, 7));
		assertEquals(Material.AIR, player.getInventory().getItemInMainHand().getType());
		assertTrue(player.sounds.contains(Sound.ENTITY_ITEM_BREAK));
	}
	
	@Test
	public void unbreakingAndCreativeSpareTheHoe() throws Exception {
		enable("needHoe: true\n");
		ItemStack hoe = new ItemStack(Material.DIAMOND_HOE);
		hoe.addUnsafeEnchantment(Enchantment.DURABILITY, 3);
		player.getInventory().setItemInOffHand(hoe);
		// Unbreaking III makes wear a matter of chance, so 200 harvests are checked only against
		// the loose bounds 20 to 90.
		for(int i = 0; i < 200; i++) {
			click(Action.RIGHT_CLICK_BLOCK, crop(Material.CROPS, 7));
		}
		//wears with chance 1/4: 50 expected
		assertTrue(hoe.getDurability() > 20 && hoe.getDurability() < 90);
		
		hoe = new ItemStack(Material.DIAMOND_HOE);
		// In creative the harvest still happens and the event is cancelled, but the hoe takes no
		// damage.
		player = new Player(world, GameMode.CREATIVE);
		player.getInventory().setItemInOffHand(hoe);
		assertTrue(click(Action.RIGHT_CLICK_BLOCK, crop(Material.CROPS, 7)).isCancelled());
		assertEquals(0, hoe.getDurability());
	}
	
	@Test
	public void brokenHoePlaysBreakSound() throws Exception {
		enable("");
		// A breaking non-hoe plays nothing, while a breaking stone hoe gets ENTITY_ITEM_BREAK once
		// from the plug-in's listener.
		server.getPluginManager().callEvent(new PlayerItemBreakEvent(player, new ItemStack(Material.SEEDS)));
		assertTrue(player.sounds.isEmpty());
		server.getPluginManager().callEvent(new PlayerItemBreakEvent(player, new ItemStack(Material.STONE_HOE)));
		assertEquals(Arrays.asList(Sound.ENTITY_ITEM_BREAK), player.sounds);
		
		// Reloaded with hoeSoundFix: false, the break plays no sound, so the same player's list
		// stays at one.
		enable("hoeSoundFix: false\n");
		server.getPluginManager().callEvent(new PlayerItemBreakEvent(player, new ItemStack(Material.STONE_HOE)));
		assertEquals(1, player.sounds.size());
	}
	
	@Test
	public void leftClickRules() throws Exception {
		enable("");
		// Potato at data 3 is SMALL, not ripe; an empty-hand left click breaks it to air and drops
		// exactly one potato.
		Block block = crop(Material.POTATO, 3);
		assertTrue(click(Action.LEFT_CLICK_BLOCK, block).isCancelled());
		assertEquals(Material.AIR, block.getType());
		assertEquals(1, world.drops.size());
		assertEquals(Material.POTATO_ITEM, world.drops.get(0).getType());
		assertEquals(1, world.drops.get(0).getAmount());
		
		//a hoe wears and the crop breaks as usual
		ItemStack hoe = new ItemStack(Material.IRON_HOE);
		// An iron hoe left-clicking ripe wheat takes 1 damage, and the event is left for normal
		// breaking.
		player.getInventory().setItemInMainHand(hoe);
		block = crop(Material.CROPS, 7);
		assertFalse(click(Action.LEFT_CLICK_BLOCK, block).isCancelled());
		assertEquals(1, hoe.getDurability());
		//but not on other blocks, nor without damageTool
		click(Action.LEFT_CLICK_BLOCK, world.getBlockAt(0, 0, 0));
		// Nothing breaks the block when the event is not cancelled, so it is still ripe wheat for
		// the next clicks.
		enable("damageTool: false\n");
		click(Action.LEFT_CLICK_BLOCK, block);
		// Still 1: neither the click on the farmland nor the click under damageTool: false wore
		// the hoe.
		assertEquals(1, hoe.getDurability());
		
		// With normalHarvest, the empty-hand left click is left uncancelled, so the crop stays
		// where it is.
		enable("normalHarvest: true\n");
		player.getInventory().setItemInMainHand(new ItemStack(Material.AIR));
		assertFalse(click(Action.LEFT_CLICK_BLOCK, block).isCancelled());
		assertEquals(Material.CROPS, block.getType());
	}
	
	@Test
	public void boneMealRules() throws Exception {
		// Bone meal is turned off for wheat and on for cactus, melon and nether wart.
		enable("bonemealWheat: false\nbonemealCactus: true\nbonemealMelon: true\nbonemealNetherwart: true\n");
		// The stack the test uses as bone meal: 64 INK_SACK at durability 15.
		ItemStack boneMeal = new ItemStack(Material.INK_SACK, 64);
		boneMeal.setDurability((short)15);
		player.getInventory().setItemInMainHand(boneMeal);
		// Use on wheat is cancelled under bonemealWheat: false, while on carrots the event passes.
		assertTrue(click(Action.RIGHT_CLICK_BLOCK, crop(Material.CROPS, 2)).isCancelled());
		assertFalse(click(Action.RIGHT_CLICK_BLOCK, crop(Material.CARROT, 2)).isCancelled());
		
		//cactus grows one block with chance 1/3, with particles
		Block cactus = world.getBlockAt(5, 1, 5);
		cactus.setType(Material.CACTUS);
		// Stops at the first growth; at 1/3 per try, 60 tries make a run with no growth very
		// unlikely.
		for(int i = 0; i < 60 && cactus.getRelative(BlockFace.UP).getType() == Material.AIR; i++) {
			click(Action.RIGHT_CLICK_BLOCK, cactus);
		}
		assertEquals(Material.CACTUS, cactus.getRelative(BlockFace.UP).getType());
		// Particles come in batches of PARTICLE_COUNT, one batch for each use that grew the
		// cactus.
		assertTrue(world.particles > 0 && world.particles % BoneMealFix.PARTICLE_COUNT == 0);
		//but not past three tall
		Block top = cactus.getRelative(BlockFace.UP).getRelative(BlockFace.UP);
		// With cactus at y 1 to 3, 30 uses must neither grow a fourth block nor spawn particles.
		top.setType(Material.CACTUS);
		int particles = world.particles;
		for(int i = 0; i < 30; i++) {
			click(Action.RIGHT_CLICK_BLOCK, top);
		}
		assertEquals(Material.AIR, top.getRelative(BlockFace.UP).getType());
		assertEquals(particles, world.particles);
		
		//nether wart grows to data 3 at most
		Block wart = world.getBlockAt(7, 1, 7);
		wart.setType(Material.NETHER_WARTS);
		// 60 uses push the wart to its last stage, and no use goes past it.
		for(int i = 0; i < 60; i++) {
			click(Action.RIGHT_CLICK_BLOCK, wart);
		}
		assertEquals(3, wart.getData());
		
		//a ripe melon stem puts a melon beside it, on grass
		Block stem = world.getBlockAt(9, 1, 9);
		stem.setType(Material.MELON_STEM);
		// Data 7 is the fully grown stem.
		stem.setData((byte)7);
		BlockFace[] sides = {BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST};
		for(BlockFace side : sides) {
			// Grass under each of the four neighbours gives the melon a place to land on any side.
			stem.getRelative(BlockFace.DOWN).getRelative(side).setType(Material.GRASS);
		}
		int melons = 0;
		// At most 100 uses, stopping as soon as a melon appears beside the stem.
		for(int i = 0; i < 100 && melons == 0; i++) {
			click(Action.RIGHT_CLICK_BLOCK, stem);
			for(BlockFace side : sides) {
				melons += stem.getRelative(side).getType() == Material.MELON_BLOCK ? 1 : 0;
			}
		}
		// Exactly one melon, so one growth places a single block.
		assertEquals(1, melons);
		//each use that grows a plant takes one bone meal
		assertEquals(64, boneMeal.getAmount() + world.particles / BoneMealFix.PARTICLE_COUNT);
	}
	
	@Test
	public void trampleRules() throws Exception {
		enable("");
		// Ripe wheat on the farmland at (0,0,0), which is the block stepped on.
		Block crop = crop(Material.CROPS, 7);
		Block soil = world.getBlockAt(0, 0, 0);
		// The step is cancelled, the wheat becomes air, the soil becomes dirt, and nothing drops.
		assertTrue(click(Action.PHYSICAL, soil).isCancelled());
		assertEquals(Material.AIR, crop.getType());
		assertEquals(Material.DIRT, soil.getType());
		assertTrue(world.drops.isEmpty());
		
		// noUproot: true still cancels the step but leaves the wheat and farmland in place; crop()
		// first restores the soil.
		enable("noUproot: true\n");
		crop = crop(Material.CROPS, 7);
		assertTrue(click(Action.PHYSICAL, soil).isCancelled());
		assertEquals(Material.CROPS, crop.getType());
		assertEquals(Material.SOIL, soil.getType());
		
		// With uprootDrop: true the step is not cancelled, and the listeners here change no block.
		enable("uprootDrop: true\n");
		assertFalse(click(Action.PHYSICAL, soil).isCancelled());
		assertEquals(Material.CROPS, crop.getType());
		assertEquals(Material.SOIL, soil.getType());
	}
}
