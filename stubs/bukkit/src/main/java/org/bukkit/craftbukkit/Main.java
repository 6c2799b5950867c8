// Stand-in for the Bukkit server: loads plugins/*.jar and reads player actions from the console.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Main {

    private static final List<JavaPlugin> plugins = new ArrayList<>();
    private static final Map<String, Player> online = new HashMap<>();

    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, "UTF-8"));

        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            try {
                JavaPlugin plugin = JavaPlugin.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Main.class.getClassLoader()));
                plugins.add(plugin);
                plugin.onEnable();
                System.out.println("Enabled " + plugin.getName());
            } catch (Exception e) {
                System.out.println("Could not load " + jar + ": " + e);
            }
        }
        System.out.println("Ready: join NAME [PERMISSION...] | cmd NAME LABEL [ARG...] | console LABEL [ARG...] | click NAME SLOT | stop");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            try {
                run(words);
                // One scheduler tick follows each console line, so tasks a handler schedules run
                // before the next line is read. A Bukkit server instead ticks twenty times a
                // second on its own.
                Bukkit.getScheduler().tick();
            } catch (RuntimeException e) {
                System.out.println("Error: " + e.getMessage());
            }
        }
        for (JavaPlugin plugin : plugins) {
            plugin.onDisable();
        }
        System.out.println("Stopped");
    }

    private static void run(String[] words) {
        if (words[0].equals("join") && words.length >= 2) {
            // Permissions come straight from the join line; a real server takes them from its
            // permission setup and operator list.
            Player player = new Player(words[1], Arrays.copyOfRange(words, 2, words.length));
            PlayerLoginEvent event = new PlayerLoginEvent(player);
            Bukkit.getPluginManager().callEvent(event);
            if (event.getResult() == PlayerLoginEvent.Result.ALLOWED) {
                online.put(player.getName(), player);
                System.out.println(player.getName() + " joined");
            } else {
                System.out.println(player.getName() + " was kicked: " + event.getKickMessage());
            }
        } else if (words[0].equals("cmd") && words.length >= 3 || words[0].equals("console") && words.length >= 2) {
            // "console LABEL" runs the command as the server console, "cmd NAME LABEL" as a player.
            boolean console = words[0].equals("console");
            CommandSender sender = console ? new ConsoleCommandSender() : online(words[1]);
            int at = console ? 1 : 2;
            String label = words[at];
            for (JavaPlugin plugin : plugins) {
                PluginCommand command = plugin.getCommand(label);
                if (command != null) {
                    command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
                    return;
                }
            }
            System.out.println("Unknown command");
        } else if (words[0].equals("click") && words.length == 3) {
            Player player = online(words[1]);
            Inventory inventory = player.getOpenInventory();
            int slot = Integer.parseInt(words[2]);
            if (inventory == null || slot < 0 || slot >= inventory.getSize()) {
                throw new IllegalArgumentException("no slot " + slot + " in the open inventory of " + player.getName());
            }
            InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot);
            // The click carries only the player, the inventory and the slot; Bukkit's event also
            // reports the click type, the action and the cursor item.
            Bukkit.getPluginManager().callEvent(event);
            System.out.println(event.isCancelled() ? "click cancelled" : "click allowed");
        } else {
            throw new IllegalArgumentException("unknown or incomplete line");
        }
    }

    private static Player online(String name) {
        Player player = online.get(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }
}
