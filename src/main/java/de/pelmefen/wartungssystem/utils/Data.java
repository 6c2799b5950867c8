/*
 * Holds shared static plugin state: the loaded config file and chat message texts.
 */
package de.pelmefen.wartungssystem.utils;

import de.pelmefen.wartungssystem.Wartungssystem;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Data {

    /**
     * Built at class load, so Wartungssystem.plugin must already be set before Data is first used.
     */
    public static File file = new File("plugins/" + Wartungssystem.plugin.getName(), "/config.yml");
    /**
     * Read once at class load; a missing file gives an empty configuration.
     */
    public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

    public static String noperm = "§7[§4Wartungen§7] §cDazu hast du keine Rechte!";
    public static String prefix = "§7[§4Wartungen§7] ";


}
