// Stand-in for the Bukkit API: only what Wartungssystem calls.
package org.bukkit.command;

public abstract class Command {
}
