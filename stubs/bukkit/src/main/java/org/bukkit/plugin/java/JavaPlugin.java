// Stand-in for the Bukkit API: only what Wartungssystem calls.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private String name;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    /**
     * Reads plugin.yml through the plug-in's class loader and creates its main class, as the
     * server does for each jar in plugins/.
     */
    @SuppressWarnings("unchecked")
    public static JavaPlugin load(ClassLoader loader) throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IOException("plugin.yml not found");
            }
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        plugin.name = (String) description.get("name");
        Map<String, Object> commands = (Map<String, Object>) description.get("commands");
        if (commands != null) {
            for (String label : commands.keySet()) {
                plugin.commands.put(label.toLowerCase(), new PluginCommand());
            }
        }
        return plugin;
    }

    public String getName() {
        return name;
    }

    // Only commands declared in plugin.yml exist; any other name gives null.
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
