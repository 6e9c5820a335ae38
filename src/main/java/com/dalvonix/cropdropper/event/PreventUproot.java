/*
 * Handles a player stepping on farmland: the event is cancelled, and unless noUproot is set, the
 * plant above becomes air and the soil becomes dirt, so the crop is lost without a drop.
 */
package com.dalvonix.cropdropper.event;

import com.dalvonix.cropdropper.PluginMain;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class PreventUproot implements Listener {
	PluginMain plugin;
	
	public PreventUproot(PluginMain p) {
		plugin = p;
	}
	
	@EventHandler
	public void onPlayerTrample(PlayerInteractEvent e) {
		if(e.getAction() == Action.PHYSICAL && e.getClickedBlock().getType() == Material.SOIL) {
			if(!plugin.noUproot) {
				//uproot the plant without a drop
				e.getClickedBlock().getRelative(BlockFace.UP).setType(Material.AIR);
				e.getClickedBlock().setType(Material.DIRT);
			}
			e.setCancelled(true);
		}
	}
}
