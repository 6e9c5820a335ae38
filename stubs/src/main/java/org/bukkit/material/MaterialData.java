// Stand-in for the Bukkit 1.12 API: the type and data of a block.
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData {
	Material type;
	byte data;
	
	public MaterialData(Material type, byte data) {
		this.type = type;
		this.data = data;
	}
}
