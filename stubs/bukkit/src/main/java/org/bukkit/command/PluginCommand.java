// Stand-in for the Bukkit API: only what Wartungssystem calls.
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    // Runs the executor the plug-in set. As on a real server, a command that isn't handled
    // (no executor, or it returns false) sends its usage line.
    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean handled = executor != null && executor.onCommand(sender, this, label, args);
        if (!handled) {
            sender.sendMessage("/" + label);
        }
        return handled;
    }
}
