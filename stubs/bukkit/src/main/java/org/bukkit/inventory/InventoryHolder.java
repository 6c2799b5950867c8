// Stand-in for the Bukkit API: only what Wartungssystem calls.
package org.bukkit.inventory;

public interface InventoryHolder {
}
