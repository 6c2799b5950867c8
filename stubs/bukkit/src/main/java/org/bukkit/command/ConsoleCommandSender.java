// Stand-in for the Bukkit API: the server console as a command sender.
package org.bukkit.command;

public class ConsoleCommandSender implements CommandSender {

    @Override
    public void sendMessage(String message) {
        System.out.println("[Console] " + message);
    }

    // The console holds every permission.
    @Override
    public boolean hasPermission(String permission) {
        return true;
    }
}
