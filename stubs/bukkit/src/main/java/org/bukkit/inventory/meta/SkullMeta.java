// Stand-in for the Bukkit API: only what Wartungssystem calls.
package org.bukkit.inventory.meta;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

// The meta of a head. As on a 1.8 server, its profile is private and has no setter.
public class SkullMeta extends ItemMeta {

    private GameProfile profile;

    // Adds the decoded textures value of the profile, the skin that the head shows.
    @Override
    public String toString() {
        String text = super.toString();
        if (profile != null) {
            for (Property property : profile.getProperties().get("textures")) {
                text += " " + new String(Base64.getDecoder().decode(property.getValue()), StandardCharsets.UTF_8);
            }
        }
        return text;
    }
}
