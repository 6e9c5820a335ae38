// Stand-in for the Bukkit 1.12 API: the growth stages of a crop, in order.
package org.bukkit;

public enum CropState {
	SEEDED, GERMINATED, VERY_SMALL, SMALL, MEDIUM, TALL, VERY_TALL, RIPE
}
