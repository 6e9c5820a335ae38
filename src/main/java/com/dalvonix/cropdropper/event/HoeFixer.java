/*
 * Plays the item-break sound to a player whenever a hoe breaks. This includes breaks announced by
 * the PlayerItemBreakEvent that CropDropper's damageHoe fires itself once a hoe passes its
 * durability limit.
 */
package com.dalvonix.cropdropper.event;

import com.dalvonix.cropdropper.utils.InventoryUtils;

import org.bukkit.Sound;
import org.bukkit.SoundCategory;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemBreakEvent;

public class HoeFixer implements Listener {
	public HoeFixer() {
		
	}
	
	@EventHandler
	public void onPlayerItemBreak(PlayerItemBreakEvent e) {
		if(InventoryUtils.isHoe(e.getBrokenItem())) {
			Player p = e.getPlayer();
			p.playSound(p.getLocation(), Sound.ENTITY_ITEM_BREAK, SoundCategory.PLAYERS, 3, 1);
		}
	}
}
