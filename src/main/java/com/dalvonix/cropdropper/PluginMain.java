/*
 * Sets up the plugin's options when it is enabled. Defaults are registered first and written into
 * the config file, then every option is read into a public field. The event listeners read these
 * fields at registration time and on each event. Because the fields are set only in onEnable, an
 * edited config file takes effect only when onEnable runs again.
 */
package com.dalvonix.cropdropper;

import com.dalvonix.cropdropper.event.EventManager;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginMain extends JavaPlugin {
	//config options
	public boolean needEmptyHand;
	public boolean needHoe;
	public boolean damageTool;
	/**
	 * Durability points added to a hoe each time damageHoe decides to apply damage. Unbreaking can
	 * skip the damage entirely.
	 */
	public int damageAmount;
	public boolean hoeSoundFix;
	/**
	 * Compared case-insensitively with "hoe" and "crop" when a crop is harvested; any other value
	 * plays no harvest sound.
	 */
	public String harvestSound;
	/**
	 * When true, the left-click handler in CropDropper does nothing, so crops break as the game
	 * normally handles them.
	 */
	public boolean normalHarvest;
	public boolean normalHoe;
	public boolean enableCreative;
	/**
	 * This option and noUproot are read only when listeners are registered: PreventUproot is added
	 * when noUproot is true or uprootDrop is false.
	 */
	public boolean uprootDrop;
	public boolean noUproot;
	
	/**
	 * For wheat, carrots, potatoes, beetroot, grass and unripe stems, false cancels the bone meal
	 * click. For nether wart, sugar cane, cactus and ripe pumpkin or melon stems, true makes
	 * BoneMealFix grow the plant itself.
	 */
	public boolean bonemealWheat;
	public boolean bonemealCarrots;
	public boolean bonemealPotatoes;
	public boolean bonemealBeetroot;
	public boolean bonemealNetherwart;
	public boolean bonemealSugarcane;
	public boolean bonemealCactus;
	public boolean bonemealPumpkinStem;
	public boolean bonemealMelonStem;
	public boolean bonemealPumpkin;
	public boolean bonemealMelon;
	public boolean bonemealGrass;
	
	
	@Override
	public void onEnable() {
		//load configuration
		final FileConfiguration config = this.getConfig();
		
		//defaults
		config.addDefault("needEmptyHand", false);
		config.addDefault("needHoe", false);
		config.addDefault("damageTool", true);
		config.addDefault("damageAmount", 1);
		config.addDefault("hoeSoundFix", true);
		config.addDefault("harvestSound", "hoe");
		config.addDefault("normalHarvest", false);
		config.addDefault("normalHoe", true);
		config.addDefault("enableCreative", true);
		config.addDefault("uprootDrop", false);
		config.addDefault("noUproot", false);
		config.addDefault("bonemealWheat", true);
		config.addDefault("bonemealCarrots", true);
		config.addDefault("bonemealPotatoes", true);
		config.addDefault("bonemealBeetroot", true);
		config.addDefault("bonemealNetherwart", false);
		config.addDefault("bonemealSugarcane", false);
		config.addDefault("bonemealCactus", false);
		config.addDefault("bonemealPumpkinStem", true);
		config.addDefault("bonemealMelonStem", true);
		config.addDefault("bonemealPumpkin", false);
		config.addDefault("bonemealMelon", false);
		config.addDefault("bonemealGrass", true);
		
		// copyDefaults plus saveConfig writes any key missing from the file with its default, so
		// the saved file lists every option.
		config.options().copyDefaults(true);
		this.saveConfig();
		
		//load from config
		needEmptyHand = config.getBoolean("needEmptyHand");
		needHoe = config.getBoolean("needHoe");
		damageTool = config.getBoolean("damageTool");
		damageAmount = config.getInt("damageAmount");
		hoeSoundFix = config.getBoolean("hoeSoundFix");
		harvestSound = config.getString("harvestSound");
		normalHarvest = config.getBoolean("normalHarvest");
		normalHoe = config.getBoolean("normalHoe");
		enableCreative = config.getBoolean("enableCreative");
		uprootDrop = config.getBoolean("uprootDrop");
		noUproot = config.getBoolean("noUproot");
		
		bonemealWheat = config.getBoolean("bonemealWheat");
		bonemealCarrots = config.getBoolean("bonemealCarrots");
		bonemealPotatoes = config.getBoolean("bonemealPotatoes");
		bonemealBeetroot = config.getBoolean("bonemealBeetroot");
		bonemealNetherwart = config.getBoolean("bonemealNetherwart");
		bonemealSugarcane = config.getBoolean("bonemealSugarcane");
		bonemealCactus = config.getBoolean("bonemealCactus");
		bonemealPumpkinStem = config.getBoolean("bonemealPumpkinStem");
		bonemealMelonStem = config.getBoolean("bonemealMelonStem");
		bonemealPumpkin = config.getBoolean("bonemealPumpkin");
		bonemealMelon = config.getBoolean("bonemealMelon");
		bonemealGrass = config.getBoolean("bonemealGrass");
		
		// Must come after the fields are loaded: registration reads hoeSoundFix, noUproot and
		// uprootDrop, and the listeners read the other fields on each event.
		EventManager.onEnable(this);
	}
	
	@Override
	public void onDisable() {
		
	}
}
