// Stand-in for the Bukkit 1.12 API: a snapshot of a block.
package org.bukkit.block;

import org.bukkit.material.MaterialData;

public class BlockState {
	MaterialData data;
	
	BlockState(MaterialData data) {
		this.data = data;
	}
	
	public MaterialData getData() {
		return data;
	}
}
