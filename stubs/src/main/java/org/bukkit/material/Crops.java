// Stand-in for the Bukkit 1.12 API: a crop block's growth.
package org.bukkit.material;

import org.bukkit.CropState;
import org.bukkit.Material;

public class Crops extends MaterialData {
	public Crops(Material type, byte data) {
		super(type, data);
	}
	
	//beetroot grows through data 0-3, the others through 0-7
	public CropState getState() {
		return CropState.values()[type == Material.BEETROOT_BLOCK ? data * 7 / 3 : data];
	}
}
