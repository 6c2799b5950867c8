/*
 * Boots the plugin: on enable it keeps the running instance in a static field, prepares the
 * configuration, binds the wartung command to its executor and registers the login and inventory
 * listeners.
 */
package de.pelmefen.wartungssystem;

import de.pelmefen.wartungssystem.commands.WartungsCommand;
import de.pelmefen.wartungssystem.listener.InventoryInteractEvent;
import de.pelmefen.wartungssystem.listener.LoginEvent;
import de.pelmefen.wartungssystem.storage.Config;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Wartungssystem extends JavaPlugin {

    public static Wartungssystem plugin;

    public static Wartungssystem getPlugin() {
        return plugin;
    }

    @Override
    public void onEnable() {
        // Set first, so getPlugin returns this instance to anything run during the rest of enable.
        plugin = this;

        Config.setupConfig();

        getCommand("wartung").setExecutor(new WartungsCommand());

        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new LoginEvent(), this);
        pm.registerEvents(new InventoryInteractEvent(), this);
    }

    @Override
    public void onDisable() {

    }
}
