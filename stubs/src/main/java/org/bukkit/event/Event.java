// Stand-in for the Bukkit 1.12 API: an event that the server hands to listeners.
package org.bukkit.event;

public abstract class Event {
}
