package de.pelmefen.wartungssystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

// First start on an empty server folder; the tests run in order on the one plug-in instance.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WartungssystemTest {

    /**
     * Relative to the working directory; RestartTest writes and checks the same path.
     */
    static final File FILE = new File("plugins/Wartungssystem/config.yml");
    /**
     * Config keys in head order: FLAGS[i] belongs to the head at slot 37 + i, so slot 40 is Mod.
     */
    static final String[] FLAGS = {"Owner", "Admin", "Dev", "Mod", "Sup", "Builder", "Spieler"};
    static JavaPlugin plugin;

    /**
     * Holds only wartung.change, which the command accepts. It is new for each test, so its open
     * inventory starts null and every menu test runs wartung first.
     */
    final Player staff = new Player("A", "wartung.change");
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final PrintStream console = System.out;

    @BeforeAll
    static void enable() throws Exception {
        // Deleting first makes onEnable meet a first start, so it writes the defaults the first
        // test checks.
        FILE.delete();
        plugin = JavaPlugin.load(WartungssystemTest.class.getClassLoader());
        plugin.onEnable();
    }

    @BeforeEach
    void capture() throws UnsupportedEncodingException {
        // UTF-8 with autoflush, so §, ü and ➥ compare as written and nothing stays unflushed.
        System.setOut(new PrintStream(out, true, "UTF-8"));
    }

    @AfterEach
    void release() {
        System.setOut(console);
    }

    String printed() throws UnsupportedEncodingException {
        return out.toString("UTF-8");
    }

    static FileConfiguration saved() {
        // Reloads the file on each call, so assertions see what the plug-in last saved rather than
        // its in-memory state.
        return YamlConfiguration.loadConfiguration(FILE);
    }

    static PlayerLoginEvent join(String name, String... permissions) {
        // The player never goes online; the result stays ALLOWED unless a listener disallows it.
        PlayerLoginEvent event = new PlayerLoginEvent(new Player(name, permissions));
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    void wartung(CommandSender sender) {
        plugin.getCommand("wartung").execute(sender, "wartung", new String[0]);
    }

    // A click, then the server's next tick; the menu must not be reopened inside the click.
    InventoryClickEvent click(Player player, int slot) {
        Inventory open = player.getOpenInventory();
        InventoryClickEvent event = new InventoryClickEvent(player, open, slot);
        Bukkit.getPluginManager().callEvent(event);
        // Must be the same inventory object when the handler returns; only the tick may replace
        // it.
        assertSame(open, player.getOpenInventory());
        // Runs what the handler scheduled, so later reads see the menu as that tick leaves it.
        Bukkit.getScheduler().tick();
        return event;
    }

    static ItemMeta meta(Player player, int slot) {
        return player.getOpenInventory().getItem(slot).getItemMeta();
    }

    @Test
    @Order(1)
    void enableWritesDefaults() {
        // Per-head keys use slot - 36: GuiName.4 names the head at slot 40, Moderator.
        FileConfiguration cfg = saved();
        assertTrue(cfg.getBoolean("Config.Wartungen"));
        assertTrue(cfg.getBoolean("Config.Dev"));
        assertFalse(cfg.getBoolean("Config.Mod"));
        assertEquals("&c&lModerator", cfg.getString("GuiName.4"));
        assertEquals("wartung.sup", cfg.getString("GuiPermission.5"));
        assertEquals("wartung.change", cfg.getString("GuiPermission.8"));
        // The kick text is stored with § codes. GuiName keeps & codes, which the menu shows as §.
        assertTrue(cfg.getString("Messages.Kickmessage").startsWith("§4Wartungsarbeiten"));
    }

    @Test
    @Order(2)
    void loginGateLetsInOnlyGroupsWhoseFlagIsOn() throws Exception {
        String kick = saved().getString("Messages.Kickmessage");
        assertEquals(PlayerLoginEvent.Result.ALLOWED, join("Owner", "wartung.owner").getResult());
        // Mod is off by default, so it gets KICK_OTHER with the configured text.
        PlayerLoginEvent mod = join("Mod", "wartung.mod");
        assertEquals(PlayerLoginEvent.Result.KICK_OTHER, mod.getResult());
        assertEquals(kick, mod.getKickMessage());
        // No wartung permission at all falls to the default case, which also logs the kick on the
        // console.
        PlayerLoginEvent nobody = join("C");
        assertEquals(kick, nobody.getKickMessage());
        assertTrue(printed().contains("No permission for default set, C has been kicked from the server."));
        // The first group held decides: Owner is on, Spieler off.
        assertEquals(PlayerLoginEvent.Result.ALLOWED, join("Both", "wartung.spieler", "wartung.owner").getResult());
    }

    @Test
    @Order(3)
    void commandWithoutPermissionOpensNoMenu() throws Exception {
        // wartung.owner gets B past the login gate but does not grant the command.
        Player player = new Player("B", "wartung.owner");
        wartung(player);
        assertTrue(printed().startsWith("[B] §7[§4Wartungen§7] §cDazu hast du keine Rechte!"));
        // The refusal is the first line and the credit line the last; lines in between are not
        // checked.
        assertTrue(printed().endsWith("[B] §7[§4Wartungen§7] §b➥ by order of server.example" + System.lineSeparator()));
        assertNull(player.getOpenInventory());
        // The console gets a reply, not an error.
        out.reset();
        wartung(new ConsoleCommandSender());
        assertEquals("[Console] §7[§4Wartungen§7] §cDiesen Befehl können nur Spieler nutzen!" + System.lineSeparator(), printed());
    }

    @Test
    @Order(4)
    void commandOpensMenuWithCurrentState() throws Exception {
        wartung(staff);
        // For a permitted player the credit line also comes first, before the menu is printed.
        assertTrue(printed().startsWith("[A] §7[§4Wartungen§7] §b➥ Plugin by ExampleDev"));
        Inventory menu = staff.getOpenInventory();
        assertEquals("§c§l* Wartungssystem *", menu.getName());
        // Six rows of nine. Slots 0 and 8 are the top corners, and 13 is column 4 of the second
        // row (9 + 4). The heads 37 to 43 fill columns 1 to 7 of the fifth row (36 + 1 to 36 + 7).
        assertEquals(54, menu.getSize());
        assertEquals("§e§lPermissions", meta(staff, 0).getDisplayName());
        assertEquals("§e§lHilfe", meta(staff, 8).getDisplayName());
        assertEquals(Material.EMERALD_BLOCK, menu.getItem(13).getType());
        // An emerald block with AKTIVIERT shows maintenance on; once it is off, the next test
        // expects redstone and DEAKTIVIERT.
        assertEquals(Collections.singletonList("§a➥ AKTIVIERT"), meta(staff, 13).getLore());
        String[] names = {"§4§lOwner", "§4§lAdmin", "§b§lDeveloper", "§c§lModerator", "§9§lSupporter", "§e§lBuilder", "§e§lSpieler"};
        for (int i = 0; i < 7; i++) {
            assertEquals(names[i], meta(staff, 37 + i).getDisplayName());
            // i < 3: only Owner, Admin and Dev are on by default.
            assertEquals(Collections.singletonList(i < 3 ? "§8Whitelist: §aON" : "§8Whitelist: §cOFF"), meta(staff, 37 + i).getLore());
        }
    }

    @Test
    @Order(5)
    void headsCarryTheirTextureUrl() throws Exception {
        wartung(staff);
        for (int slot = 37; slot <= 43; slot++) {
            ItemStack head = staff.getOpenInventory().getItem(slot);
            assertEquals(Material.SKULL_ITEM, head.getType());
            assertEquals(3, head.getDurability());
            Field field = head.getItemMeta().getClass().getDeclaredField("profile");
            field.setAccessible(true);
            // The private profile field holds the skin; the first textures property is Base64 of
            // the skin JSON.
            String value = ((GameProfile) field.get(head.getItemMeta())).getProperties().get("textures").iterator().next().getValue();
            // Slot 37 reads GuiURL.1 and slot 43 reads GuiURL.7.
            String url = saved().getString("GuiURL." + (slot - 36));
            assertEquals("{\"textures\":{\"SKIN\":{\"url\":\"" + url + "\"}}}", new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8));
        }
    }

    @Test
    @Order(6)
    void permissionsAndHilfeButtonsSendTheirTexts() throws Exception {
        wartung(staff);
        assertTrue(click(staff, 0).isCancelled());
        // Only one line of the permission list is checked, not the whole text.
        assertTrue(printed().contains("[A] §7➥ wartung.mod - Recht für Wartungen als Moderator"));
        assertTrue(click(staff, 8).isCancelled());
        assertTrue(printed().contains("[A] §cHILFE:"));
    }

    @Test
    @Order(7)
    void whitelistButtonSwitchesMaintenance() throws Exception {
        wartung(staff);
        // Maintenance is on from the defaults, so this click turns it off.
        assertTrue(click(staff, 13).isCancelled());
        assertTrue(printed().contains("[A] §7[§4Wartungen§7] §7Du hast die Wartungsarbeiten erfolgreich §cdeaktiviert§7."));
        assertFalse(saved().getBoolean("Config.Wartungen"));
        assertEquals(Material.REDSTONE_BLOCK, staff.getOpenInventory().getItem(13).getType());
        assertEquals(Collections.singletonList("§c➥ DEAKTIVIERT"), meta(staff, 13).getLore());
        // Maintenance off lets everyone in.
        assertEquals(PlayerLoginEvent.Result.ALLOWED, join("Mod", "wartung.mod").getResult());
        assertEquals(PlayerLoginEvent.Result.ALLOWED, join("C").getResult());

        // A second click turns it back on, so later tests start with maintenance on.
        click(staff, 13);
        assertTrue(printed().contains("erfolgreich §aaktiviert§7."));
        assertTrue(saved().getBoolean("Config.Wartungen"));
        assertEquals(PlayerLoginEvent.Result.KICK_OTHER, join("Mod", "wartung.mod").getResult());
    }

    @Test
    @Order(8)
    void eachHeadTogglesItsOwnFlag() {
        wartung(staff);
        for (int i = 0; i < 7; i++) {
            // Both snapshots come from disk, so each click must save at once.
            FileConfiguration before = saved();
            assertTrue(click(staff, 37 + i).isCancelled());
            FileConfiguration after = saved();
            for (int j = 0; j < 7; j++) {
                boolean flipped = before.getBoolean("Config." + FLAGS[j]) != after.getBoolean("Config." + FLAGS[j]);
                // Exactly one flag flips per click, and it is flag i: head 40 changes Mod and
                // nothing else.
                assertEquals(i == j, flipped, "head " + (37 + i) + ", flag " + FLAGS[j]);
            }
            String lore = after.getBoolean("Config." + FLAGS[i]) ? "§8Whitelist: §aON" : "§8Whitelist: §cOFF";
            assertEquals(Collections.singletonList(lore), meta(staff, 37 + i).getLore());
        }
        // A group now on is let in.
        assertEquals(PlayerLoginEvent.Result.ALLOWED, join("Mod", "wartung.mod").getResult());
    }

    @Test
    @Order(9)
    void otherInventoriesAndEmptySlotsAreLeftAlone() throws Exception {
        // A foreign inventory holding an emerald block. Its click must stay uncancelled, so the
        // listener has to tell its own menu apart from others.
        Inventory chest = Bukkit.createInventory(null, 9, "Truhe");
        chest.setItem(0, new ItemStack(Material.EMERALD_BLOCK));
        staff.openInventory(chest);
        assertFalse(click(staff, 0).isCancelled());

        wartung(staff);
        // The whole Config section as text, so any changed flag would show.
        String before = saved().get("Config").toString();
        out.reset();
        // Slot 20 is empty in the menu: the click is cancelled, yet it prints and saves nothing.
        assertTrue(click(staff, 20).isCancelled());
        assertEquals("", printed());
        assertEquals(before, saved().get("Config").toString());
    }
}
