/*
 * Runs the maintenance menu, which is recognised by its inventory title. Every click in it is
 * cancelled, and the clicked item's display name picks the action. Two buttons print chat text,
 * the whitelist button flips Config.Wartungen, and each group button flips its own Config flag.
 * Each change is saved at once to Data.file, and the menu is then redrawn through
 * WartungsCommand.openInventory. The flags live in the shared static Data.cfg, which the login
 * listener reads when deciding who may join.
 */
package de.pelmefen.wartungssystem.listener;

import de.pelmefen.wartungssystem.Wartungssystem;
import de.pelmefen.wartungssystem.commands.WartungsCommand;
import de.pelmefen.wartungssystem.utils.Data;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryInteractEvent implements Listener {
    @EventHandler
    public void onInteractOnItems(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        try {
            // Only the title tells this menu apart from other inventories, compared ignoring case.
            // Clicks in any other inventory fall through with nothing done.
            if (e.getInventory().getName().equalsIgnoreCase("§c§l* Wartungssystem *")) {
                // The click is cancelled before any branch runs, so items cannot be taken out of
                // the menu even when they match no button.
                e.setCancelled(true);
                // The branches are checked in order and the first match wins: the three fixed
                // labels first, then the group names GuiName.1 to GuiName.7. A group whose
                // configured name equals a fixed label therefore never reaches its own branch.
                if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§e§lPermissions")) {
                    p.sendMessage("§7§l§m----------------------------------------");
                    p.sendMessage("§cPERMISSIONS:");
                    // The permission node is read from the config on every click, so edited nodes
                    // show here without a restart. GuiPermission.8 comes first, followed by the
                    // seven group nodes in order.
                    p.sendMessage("§7➥ " + Data.cfg.getString("GuiPermission.8") + " - Recht um Wartungen zu ändern");
                    p.sendMessage("§7➥ " + Data.cfg.getString("GuiPermission.1") + " - Recht für Wartungen als Owner");
                    p.sendMessage("§7➥ " + Data.cfg.getString("GuiPermission.2") + " - Recht für Wartungen als Admin");
                    p.sendMessage("§7➥ " + Data.cfg.getString("GuiPermission.3") + " - Recht für Wartungen als Developer");
                    p.sendMessage("§7➥ " + Data.cfg.getString("GuiPermission.4") + " - Recht für Wartungen als Moderator");
                    p.sendMessage("§7➥ " + Data.cfg.getString("GuiPermission.5") + " - Recht für Wartungen als Supporter");
                    p.sendMessage("§7➥ " + Data.cfg.getString("GuiPermission.6") + " - Recht für Wartungen als Builder");
                    p.sendMessage("§7➥ " + Data.cfg.getString("GuiPermission.7") + " - Recht für Wartungen als Spieler");
                    p.sendMessage("§7§l§m----------------------------------------");
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§e§lHilfe")) {
                    p.sendMessage("§7§l§m----------------------------------------");
                    p.sendMessage("§cHILFE:");
                    p.sendMessage("§7Mit diesem Plugin haben Sie die Möglichkeit verschiedene Gruppen \n§7auf einen Server zu lassen oder nicht. Dazu gibt es 7\n§7verschiedene Permission für 7 verschiedene Gruppen. Dazu \n§7kann man das Wartungssystem auch komplett deaktivieren, sodass \n§7jeder mit jedem Rang auf den Server joinen kann.");
                    p.sendMessage("§b➥ Plugin by SampleAuthor | Max");
                    p.sendMessage("§7§l§m----------------------------------------");
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§e§lWhitelist")) {
                    // getBoolean yields false for a missing key, so if Config.Wartungen is absent
                    // the first click switches maintenance on.
                    if (Data.cfg.getBoolean("Config.Wartungen")) {
                        Data.cfg.set("Config.Wartungen", false);
                        // The value is changed in memory before saving. If the save throws, the
                        // catch below swallows it and the menu is not reopened, but Data.cfg still
                        // holds the new value.
                        Data.cfg.save(Data.file);
                        p.sendMessage(Data.prefix + Data.cfg.getString("Messages.WartungOffMessage"));
                    } else {
                        Data.cfg.set("Config.Wartungen", true);
                        Data.cfg.save(Data.file);
                        p.sendMessage(Data.prefix + Data.cfg.getString("Messages.WartungOnMessage"));
                    }
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Data.cfg.getString("GuiName.1").replace("&", "§"))) {
                    // Each group branch flips the flag the login listener checks for players with
                    // the matching GuiPermission, here GuiPermission.1. No chat message is sent;
                    // the player only sees the change when the menu is redrawn.
                    if (Data.cfg.getBoolean("Config.Owner")) {
                        Data.cfg.set("Config.Owner", false);
                        Data.cfg.save(Data.file);
                    } else {
                        Data.cfg.set("Config.Owner", true);
                        Data.cfg.save(Data.file);
                    }
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Data.cfg.getString("GuiName.2").replace("&", "§"))) {
                    if (Data.cfg.getBoolean("Config.Admin")) {
                        Data.cfg.set("Config.Admin", false);
                        Data.cfg.save(Data.file);
                    } else {
                        Data.cfg.set("Config.Admin", true);
                        Data.cfg.save(Data.file);
                    }
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Data.cfg.getString("GuiName.3").replace("&", "§"))) {
                    if (Data.cfg.getBoolean("Config.Dev")) {
                        Data.cfg.set("Config.Dev", false);
                        Data.cfg.save(Data.file);
                    } else {
                        Data.cfg.set("Config.Dev", true);
                        Data.cfg.save(Data.file);
                    }
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Data.cfg.getString("GuiName.4").replace("&", "§"))) {
                    if (Data.cfg.getBoolean("Config.Mod")) {
                        Data.cfg.set("Config.Mod", false);
                        Data.cfg.save(Data.file);
                    } else {
                        Data.cfg.set("Config.Mod", true);
                        Data.cfg.save(Data.file);
                    }
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Data.cfg.getString("GuiName.5").replace("&", "§"))) {
                    if (Data.cfg.getBoolean("Config.Sup")) {
                        Data.cfg.set("Config.Sup", false);
                        Data.cfg.save(Data.file);
                    } else {
                        Data.cfg.set("Config.Sup", true);
                        Data.cfg.save(Data.file);
                    }
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Data.cfg.getString("GuiName.6").replace("&", "§"))) {
                    if (Data.cfg.getBoolean("Config.Builder")) {
                        Data.cfg.set("Config.Builder", false);
                        Data.cfg.save(Data.file);
                    } else {
                        Data.cfg.set("Config.Builder", true);
                        Data.cfg.save(Data.file);
                    }
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Data.cfg.getString("GuiName.7").replace("&", "§"))) {
                    // This is the last group branch. An item matching none of the names changes
                    // nothing, but the menu is still reopened below.
                    if (Data.cfg.getBoolean("Config.Spieler")) {
                        Data.cfg.set("Config.Spieler", false);
                        Data.cfg.save(Data.file);
                    } else {
                        Data.cfg.set("Config.Spieler", true);
                        Data.cfg.save(Data.file);
                    }
                }
                // This runs after every click in this menu, including clicks on items that match
                // no button. It is skipped only when something above threw. The menu is reopened
                // on the next tick, as opening an inventory inside a click event is unsafe.
                Bukkit.getScheduler().runTask(Wartungssystem.getPlugin(), () -> WartungsCommand.openInventory(p));
            }
        } catch (Exception ignored) {
            // clicks on empty slots or items without meta, and failed saves, are ignored
        }

    }
}
