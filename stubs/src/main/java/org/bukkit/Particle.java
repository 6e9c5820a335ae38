// Stand-in for the Bukkit 1.12 API: particles.
package org.bukkit;

public enum Particle {
	VILLAGER_HAPPY
}
