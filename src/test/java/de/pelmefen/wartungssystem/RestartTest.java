/*
 * Checks a second start against a config file edited by hand beforehand. Enabling must leave the
 * file as it is and follow its values, so with maintenance off a guest with no permission gets in.
 */
package de.pelmefen.wartungssystem;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

// A later start, in a JVM of its own: the file is already there, edited by hand.
class RestartTest {

    @Test
    void enableKeepsExistingValues() throws Exception {
        File file = WartungssystemTest.FILE;
        file.getParentFile().mkdirs();
        String edited = "Config:\n  Wartungen: false\n";
        Files.write(file.toPath(), edited.getBytes(StandardCharsets.UTF_8));
        JavaPlugin.load(getClass().getClassLoader()).onEnable();

        // The bytes must match exactly, so the plug-in must not add its missing defaults to a file
        // that already exists.
        assertEquals(edited, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals(PlayerLoginEvent.Result.ALLOWED, WartungssystemTest.join("C").getResult());
    }
}
