// Stand-in for the Bukkit API: only what Wartungssystem calls.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

// What the player sees is printed to the console.
public class Player implements CommandSender {

    private final String name;
    private final Set<String> permissions;
    private Inventory openInventory;

    public Player(String name, String... permissions) {
        this.name = name;
        this.permissions = new HashSet<>(Arrays.asList(permissions));
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        System.out.println("[" + name + "] opened \"" + inventory.getName() + "\"");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                System.out.println("  " + slot + " " + inventory.getItem(slot));
            }
        }
    }

    /**
     * Null until an inventory is opened. Bukkit returns a view that is never null: the player's
     * own crafting view when nothing else is open.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }
}
