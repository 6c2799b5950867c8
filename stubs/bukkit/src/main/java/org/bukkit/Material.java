// Stand-in for the Bukkit API: only what Wartungssystem calls.
package org.bukkit;

public enum Material {
    REDSTONE_BLOCK, EMERALD_BLOCK, SKULL_ITEM
}
