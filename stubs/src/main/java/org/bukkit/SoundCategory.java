// Stand-in for the Bukkit 1.12 API: sound categories.
package org.bukkit;

public enum SoundCategory {
	PLAYERS, BLOCKS
}
