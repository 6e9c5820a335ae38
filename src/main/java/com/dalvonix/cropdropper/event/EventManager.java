/*
 * Registers the listeners once, when the plugin is enabled. CropDropper and BoneMealFix are always
 * added, HoeFixer only with hoeSoundFix, and PreventUproot when noUproot is on or uprootDrop is
 * off.
 */
package com.dalvonix.cropdropper.event;

import com.dalvonix.cropdropper.PluginMain;

public final class EventManager {
	public static void onEnable(PluginMain plugin) {
		plugin.getServer().getPluginManager().registerEvents(new CropDropper(plugin), plugin);
		if(plugin.hoeSoundFix) {
			plugin.getServer().getPluginManager().registerEvents(new HoeFixer(), plugin);
		}
		if(plugin.noUproot || !plugin.uprootDrop) {
			plugin.getServer().getPluginManager().registerEvents(new PreventUproot(plugin), plugin);
		}
		plugin.getServer().getPluginManager().registerEvents(new BoneMealFix(plugin), plugin);
	}
}
