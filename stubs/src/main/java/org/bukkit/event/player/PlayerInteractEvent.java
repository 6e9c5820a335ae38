// Stand-in for the Bukkit 1.12 API: a player clicks or steps on a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends Event {
	Player player;
	Action action;
	Block clickedBlock;
	boolean cancelled;
	
	public PlayerInteractEvent(Player player, Action action, Block clickedBlock) {
		this.player = player;
		this.action = action;
		this.clickedBlock = clickedBlock;
	}
	
	public Action getAction() {
		return action;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public Block getClickedBlock() {
		return clickedBlock;
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	/**
	 * Only stores the flag; Bukkit's version also denies block and item use.
	 */
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
