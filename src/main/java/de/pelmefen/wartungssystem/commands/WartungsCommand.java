/*
 * Handles the wartung command and builds a 54-slot chest menu showing the maintenance state.
 * onCommand turns away non-player senders and players lacking the permission, and only permitted
 * players reach openInventory. openInventory reads Data.cfg flags to choose between an ON and OFF
 * variant for slot 13 and for each of seven role slots, 37 to 43. The role heads take their
 * textures and names from GuiURL.n and GuiName.n. The menu is rebuilt from the config on every
 * call, so it reflects the values present when it is opened.
 */
package de.pelmefen.wartungssystem.commands;

import de.pelmefen.wartungssystem.utils.Data;
import de.pelmefen.wartungssystem.utils.GameProfileBuilder;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Opens the maintenance GUI for players holding wartung.change, and sends other players the
 * no-permission message. Both branches send the same two credit lines.
 */
public class WartungsCommand implements CommandExecutor {
    /**
     * Returns true on every path, so Bukkit never follows up with the command's usage text; label
     * and arguments are not read, so extra arguments change nothing.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only a player can see the menu; the console or a command block gets a short reply.
        if (!(sender instanceof Player)) {
            // Non-player senders stop here and get only this reply, with no credit lines.
            sender.sendMessage(Data.prefix + "§cDiesen Befehl können nur Spieler nutzen!");
            return true;
        }
        // The instanceof check above guarantees this cast succeeds.
        Player p = (Player) sender;
        if (p.hasPermission("wartung.change")) {
            p.sendMessage(Data.prefix + "§b➥ Plugin by ExampleDev");
            p.sendMessage(Data.prefix + "§b➥ by order of server.example");
            // The credit lines go out before the menu opens, so they are already in chat when the
            // menu appears.
            openInventory(p);
        } else {
            // Players without the permission get the no-permission text first, followed by the
            // same credits, and no menu.
            p.sendMessage(Data.noperm);
            p.sendMessage(Data.prefix + "§b➥ Plugin by ExampleDev");
            p.sendMessage(Data.prefix + "§b➥ by order of server.example");
        }
        return true;
    }


    /**
     * Builds a new menu from the current config on each call and shows it to the given player; it
     * checks no permission itself, so callers decide who may see it.
     */
    public static void openInventory(Player p) {
        // 54 slots form six rows of nine, so indices run 0 to 53; a null holder means the
        // inventory belongs to no block or entity.
        Inventory inv = Bukkit.createInventory(null, 54, "§c§l* Wartungssystem *");
        /*
        Item Index 0
         */
        ItemStack mb1 = GameProfileBuilder.getSkullByTextureURL("http://textures.minecraft.net/texture/af6402265dacaca3ab63143a9c9508c7191da83010e97707b47fb1092cfa987a");
        // The meta edited here reaches the item only through the setItemMeta call after the lore
        // is set.
        ItemMeta mb1m = mb1.getItemMeta();
        mb1m.setDisplayName("§e§lPermissions");
        ArrayList<String> id1 = new ArrayList<>();
        id1.add("§8 ➥ Permissionsliste");
        mb1m.setLore(id1);
        mb1.setItemMeta(mb1m);
        // Slot 0 is the top-left corner.
        inv.setItem(0, mb1);

        /*
        Item Index 8
         */

        ItemStack mb2 = GameProfileBuilder.getSkullByTextureURL("http://textures.minecraft.net/texture/af6402265dacaca3ab63143a9c9508c7191da83010e97707b47fb1092cfa987a");
        // Uses the same head texture as the permissions item; only the name and lore tell them
        // apart.
        ItemMeta mb2m = mb2.getItemMeta();
        mb2m.setDisplayName("§e§lHilfe");
        ArrayList<String> id2 = new ArrayList<>();
        id2.add("§8 ➥ Pluginerklärung");
        mb2m.setLore(id2);
        mb2.setItemMeta(mb2m);
        // Slot 8 is the top-right corner.
        inv.setItem(8, mb2);

        /*
        Item Index 13
         */
        ItemStack mb3 = new ItemStack(Material.REDSTONE_BLOCK);
        // Two variants of the slot 13 item are built, and only the one matching the config flag is
        // placed.
        ItemMeta mb3m = mb3.getItemMeta();
        mb3m.setDisplayName("§e§lWhitelist");
        ArrayList<String> id3 = new ArrayList<>();
        id3.add("§c➥ DEAKTIVIERT");
        mb3m.setLore(id3);
        mb3.setItemMeta(mb3m);

        ItemStack mb4 = new ItemStack(Material.EMERALD_BLOCK);
        ItemMeta mb4m = mb4.getItemMeta();
        mb4m.setDisplayName("§e§lWhitelist");
        ArrayList<String> id4 = new ArrayList<>();
        id4.add("§a➥ AKTIVIERT");
        mb4m.setLore(id4);
        mb4.setItemMeta(mb4m);

        // getBoolean yields false for a missing key, so without Config.Wartungen the menu shows
        // the redstone block with DEAKTIVIERT; with true it shows the emerald block with
        // AKTIVIERT. Slot 13 is the middle of the second row (13 = 1*9 + 4).
        if (Data.cfg.getBoolean("Config.Wartungen")) {
            inv.setItem(13, mb4);
        } else {
            inv.setItem(13, mb3);
        }
        /*
            Owner
         */
        ItemStack mb11 = GameProfileBuilder.getSkullByTextureURL(Data.cfg.getString("GuiURL.1"));
        // Role heads for slots 37 to 43 all follow this pattern: the texture comes from GuiURL.n
        // and the display name from GuiName.n, with n running 1 to 7.
        ItemMeta mb1m1 = mb11.getItemMeta();
        // Every & becomes §, so a configured '&cOwner' displays as '§cOwner'; the name key must
        // exist, since replace is called on the lookup result directly.
        mb1m1.setDisplayName(Data.cfg.getString("GuiName.1").replace("&", "§"));
        ArrayList<String> id11 = new ArrayList<>();
        id11.add("§8Whitelist: §cOFF");
        mb1m1.setLore(id11);
        mb11.setItemMeta(mb1m1);

        // The ON variant is a separate head from the same URL, differing only in its lore.
        ItemStack mb21 = GameProfileBuilder.getSkullByTextureURL(Data.cfg.getString("GuiURL.1"));
        ItemMeta mb2m1 = mb21.getItemMeta();
        mb2m1.setDisplayName(Data.cfg.getString("GuiName.1").replace("&", "§"));
        ArrayList<String> id21 = new ArrayList<>();
        id21.add("§8Whitelist: §aON");
        mb2m1.setLore(id21);
        mb21.setItemMeta(mb2m1);

        // Config.Owner decides which variant lands in slot 37; 37 = 4*9 + 1 is the second column
        // of the fifth row, and the seven role slots fill columns 1 to 7 of that row.
        if (Data.cfg.getBoolean("Config.Owner")) {
            inv.setItem(37, mb21);
        } else {
            inv.setItem(37, mb11);
        }

        /*
        Admin
         */

        ItemStack mb12 = GameProfileBuilder.getSkullByTextureURL(Data.cfg.getString("GuiURL.2"));
        // Second role head: GuiURL.2 and GuiName.2, shown in slot 38 according to Config.Admin.
        ItemMeta mb1m2 = mb12.getItemMeta();
        mb1m2.setDisplayName(Data.cfg.getString("GuiName.2").replace("&", "§"));
        ArrayList<String> id12 = new ArrayList<>();
        id12.add("§8Whitelist: §cOFF");
        mb1m2.setLore(id12);
        mb12.setItemMeta(mb1m2);

        ItemStack mb22 = GameProfileBuilder.getSkullByTextureURL(Data.cfg.getString("GuiURL.2"));
        ItemMeta mb2m2 = mb22.getItemMeta();
        mb2m2.setDisplayName(Data.cfg.getString("GuiName.2").replace("&", "§"));
        ArrayList<String> id22 = new ArrayList<>();
        id22.add("§8Whitelist: §aON");
        mb2m2.setLore(id22);
        mb22.setItemMeta(mb2m2);

        if (Data.cfg.getBoolean("Config.Admin")) {
            inv.setItem(38, mb22);
        } else {
            inv.setItem(38, mb12);
        }


        /*
        Dev
         */

        ItemStack mb13 = GameProfileBuilder.getSkullByTextureURL(Data.cfg.getString("GuiURL.3"));
        // Third role: GuiURL.3 and GuiName.3, state from Config.Dev, slot 39.
        ItemMeta mb1m3 = mb13.getItemMeta();
        mb1m3.setDisplayName(Data.cfg.getString("GuiName.3").replace("&", "§"));
        ArrayList<String> id13 = new ArrayList<>();
        id13.add("§8Whitelist: §cOFF");
        mb1m3.setLore(id13);
        mb13.setItemMeta(mb1m3);

        ItemStack mb23 = GameProfileBuilder.getSkullByTextureURL(Data.cfg.getString("GuiURL.3"));
        ItemMeta mb2m3 = mb23.getItemMeta();
        mb2m3.setDisplayName(Data.cfg.getString("GuiName.3").replace("&", "§"));
        ArrayList<String> id23 = new ArrayList<>();
        id23.add("§8Whitelist: §aON");
        mb2m3.setLore(id23);
        mb23.setItemMeta(mb2m3);

        if (Data.cfg.getBoolean("Config.Dev")) {
            inv.setItem(39, mb23);
        } else {
            inv.setItem(39, mb13);
        }

        /*
        Moderator
         */

        ItemStack mb14 = GameProfileBuilder.getSkullByTextureURL(Data.cfg.getString("GuiURL.4"));
        // Fourth role: GuiURL.4 and GuiName.4, state from Config.Mod, slot 40, the middle of the
        // row.
        ItemMeta mb1m4 = mb14.getItemMeta();
        mb1m4.setDisplayName(Data.cfg.getString("GuiName.4").replace("&", "§"));
        ArrayList<String> id14 = new ArrayList<>();
        id14.add("§8Whitelist: §cOFF");
        mb1m4.setLore(id14);
        mb14.setItemMeta(mb1m4);

        ItemStack mb24 = GameProfileBuilder.getSkullByTextureURL(Data.cfg.getString("GuiURL.4"));
        ItemMeta mb2m4 = mb24.getItemMeta();
        mb2m4.setDisplayName(Data.cfg.getString("GuiName.4").replace("&", "§"));
        ArrayList<String> id24 = new ArrayList<>();
        id24.add("§8Whitelist: §aON");
        mb2m4.setLore(id24);
        mb24.setItemMeta(mb2m4);

        if (Data.cfg.getBoolean("Config.Mod")) {
            inv.setItem(40, mb24);
        } else {
            inv.setItem(40, mb14);
        }

        /*
        Supporter
         */

        ItemStack mb15 = GameProfileBuilder.getSkullByTextureURL(Data.cfg.getString("GuiURL.5"));
        // Fifth role: state from Config.Sup, placed in slot 41.
        ItemMeta mb1m5 = mb15.getItemMeta();
        mb1m5.setDisplayName(Data.cfg.getString("GuiName.5").replace("&", "§"));
        ArrayList<String> id15 = new ArrayList<>();
        id15.add("§8Whitelist: §cOFF");
        mb1m5.setLore(id15);
        mb15.setItemMeta(mb1m5);

        ItemStack mb25 = GameProfileBuilder.getSkullByTextureURL(Data.cfg.getString("GuiURL.5"));
        ItemMeta mb2m5 = mb25.getItemMeta();
        mb2m5.setDisplayName(Data.cfg.getString("GuiName.5").replace("&", "§"));
        ArrayList<String> id25 = new ArrayList<>();
        id25.add("§8Whitelist: §aON");
        mb2m5.setLore(id25);
        mb25.setItemMeta(mb2m5);

        if (Data.cfg.getBoolean("Config.Sup")) {
            inv.setItem(41, mb25);
        } else {
            inv.setItem(41, mb15);
        }

        /*
        Builder
         */

        ItemStack mb16 = GameProfileBuilder.getSkullByTextureURL(Data.cfg.getString("GuiURL.6"));
        // Sixth role: state from Config.Builder, placed in slot 42.
        ItemMeta mb1m6 = mb16.getItemMeta();
        mb1m6.setDisplayName(Data.cfg.getString("GuiName.6").replace("&", "§"));
        ArrayList<String> id16 = new ArrayList<>();
        id16.add("§8Whitelist: §cOFF");
        mb1m6.setLore(id16);
        mb16.setItemMeta(mb1m6);

        ItemStack mb26 = GameProfileBuilder.getSkullByTextureURL(Data.cfg.getString("GuiURL.6"));
        ItemMeta mb2m6 = mb26.getItemMeta();
        mb2m6.setDisplayName(Data.cfg.getString("GuiName.6").replace("&", "§"));
        ArrayList<String> id26 = new ArrayList<>();
        id26.add("§8Whitelist: §aON");
        mb2m6.setLore(id26);
        mb26.setItemMeta(mb2m6);

        if (Data.cfg.getBoolean("Config.Builder")) {
            inv.setItem(42, mb26);
        } else {
            inv.setItem(42, mb16);
        }

        /*
        Spieler
         */

        ItemStack mb17 = GameProfileBuilder.getSkullByTextureURL(Data.cfg.getString("GuiURL.7"));
        // Seventh role: state from Config.Spieler, slot 43, the last of the seven role slots.
        ItemMeta mb1m7 = mb17.getItemMeta();
        mb1m7.setDisplayName(Data.cfg.getString("GuiName.7").replace("&", "§"));
        ArrayList<String> id17 = new ArrayList<>();
        id17.add("§8Whitelist: §cOFF");
        mb1m7.setLore(id17);
        mb17.setItemMeta(mb1m7);

        ItemStack mb27 = GameProfileBuilder.getSkullByTextureURL(Data.cfg.getString("GuiURL.7"));
        ItemMeta mb2m7 = mb27.getItemMeta();
        mb2m7.setDisplayName(Data.cfg.getString("GuiName.7").replace("&", "§"));
        ArrayList<String> id27 = new ArrayList<>();
        id27.add("§8Whitelist: §aON");
        mb2m7.setLore(id27);
        mb27.setItemMeta(mb2m7);

        // As with the other flags, a missing key reads as false and shows the OFF lore.
        if (Data.cfg.getBoolean("Config.Spieler")) {
            inv.setItem(43, mb27);
        } else {
            inv.setItem(43, mb17);
        }
        // Opening happens only after every slot is set; slots never filled (all but 0, 8, 13 and
        // 37 to 43) stay empty.
        p.openInventory(inv);
    }
}
