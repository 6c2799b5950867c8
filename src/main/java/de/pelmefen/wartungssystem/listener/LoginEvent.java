/*
 * Decides at login who may enter while maintenance is on. The player's permissions are tested
 * against GuiPermission.1 to GuiPermission.7 in order, and the first node held selects which
 * Config group flag applies. A false flag refuses the login with Messages.Kickmessage. A player
 * holding none of the nodes is always refused and named on the console. The flags are the same
 * ones the menu click handler toggles.
 */
package de.pelmefen.wartungssystem.listener;

import de.pelmefen.wartungssystem.utils.Data;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class LoginEvent implements Listener {
    /**
     * HIGH priority runs after LOW and NORMAL handlers, so a disallow here overrides an allow they
     * may have set.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onWartungJoin(PlayerLoginEvent e) {
        Player p = e.getPlayer();

        // When maintenance is off, no permission is checked and this handler leaves every login
        // alone.
        if (Data.cfg.getBoolean("Config.Wartungen")) {
            // Only the first node held counts. For example, a player with both wartung.owner and
            // wartung.spieler is judged by Config.Owner alone. With Owner true and Spieler false,
            // that player gets in.
            if (p.hasPermission(Data.cfg.getString("GuiPermission.1"))) {
                if (!Data.cfg.getBoolean("Config.Owner")) {
                    e.disallow(PlayerLoginEvent.Result.KICK_OTHER, Data.cfg.getString("Messages.Kickmessage"));
                }
            } else if (p.hasPermission(Data.cfg.getString("GuiPermission.2"))) {
                if (!Data.cfg.getBoolean("Config.Admin")) {
                    e.disallow(PlayerLoginEvent.Result.KICK_OTHER, Data.cfg.getString("Messages.Kickmessage"));
                }
            } else if (p.hasPermission(Data.cfg.getString("GuiPermission.3"))) {
                if (!Data.cfg.getBoolean("Config.Dev")) {
                    e.disallow(PlayerLoginEvent.Result.KICK_OTHER, Data.cfg.getString("Messages.Kickmessage"));
                }
            } else if (p.hasPermission(Data.cfg.getString("GuiPermission.4"))) {
                if (!Data.cfg.getBoolean("Config.Mod")) {
                    e.disallow(PlayerLoginEvent.Result.KICK_OTHER, Data.cfg.getString("Messages.Kickmessage"));
                }
            } else if (p.hasPermission(Data.cfg.getString("GuiPermission.5"))) {
                if (!Data.cfg.getBoolean("Config.Sup")) {
                    e.disallow(PlayerLoginEvent.Result.KICK_OTHER, Data.cfg.getString("Messages.Kickmessage"));
                }
            } else if (p.hasPermission(Data.cfg.getString("GuiPermission.6"))) {
                if (!Data.cfg.getBoolean("Config.Builder")) {
                    e.disallow(PlayerLoginEvent.Result.KICK_OTHER, Data.cfg.getString("Messages.Kickmessage"));
                }
            } else if (p.hasPermission(Data.cfg.getString("GuiPermission.7"))) {
                if (!Data.cfg.getBoolean("Config.Spieler")) {
                    e.disallow(PlayerLoginEvent.Result.KICK_OTHER, Data.cfg.getString("Messages.Kickmessage"));
                }
            } else {
                // Reached only when the player holds none of the seven group nodes, whatever the
                // group flags say.
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, Data.cfg.getString("Messages.Kickmessage"));
                System.out.println("No permission for default set, " + e.getPlayer().getName() + " has been kicked from the server.");
            }
        }

    }
}
