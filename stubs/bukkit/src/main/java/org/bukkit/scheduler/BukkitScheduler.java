// Stand-in for the Bukkit API: only what Wartungssystem calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final List<Runnable> pending = new ArrayList<>();

    // The task runs on the next tick, after the event or command being handled now.
    public void runTask(JavaPlugin plugin, Runnable task) {
        pending.add(task);
    }

    // The server's next tick: runs the tasks queued so far, in order.
    public void tick() {
        List<Runnable> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
