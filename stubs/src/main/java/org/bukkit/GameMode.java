// Stand-in for the Bukkit 1.12 API: game modes.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE
}
