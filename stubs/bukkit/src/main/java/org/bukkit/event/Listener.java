// Stand-in for the Bukkit API: only what Wartungssystem calls.
package org.bukkit.event;

public interface Listener {
}
