/*
 * Plugin entry point: enabling registers the login and quit listener and starts an asynchronous
 * repeating task that flushes buffered player records through PlayerData.send, and disabling
 * flushes whatever is still buffered one last time.
 */
package com.velrenex.minefriends;

import com.velrenex.minefriends.data.PlayerData;
import com.velrenex.minefriends.events.JoinEvent;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class MineFriends extends JavaPlugin {

    @Override
    public void onEnable() {

        // events
        Bukkit.getPluginManager().registerEvents(new JoinEvent(), this);
        Bukkit.getLogger().info("MineFriends by Example Studio and Sample Dev");

        // scheduler will send data every 10 seconds
        this.schedule();
    }

    @Override
    public void onDisable() {

        // send any data left in cache
        PlayerData.send();
    }

    /**
     * Bukkit timers count in ticks, 20 per second, so 20L * 10 gives a 200-tick first delay and a
     * 200-tick period.
     */
    public void schedule() {

        // send data every 10 seconds
        Bukkit.getScheduler().runTaskTimerAsynchronously(this, new Runnable() {
            @Override
            public void run() {
                PlayerData.send();
            }
        }, 20L * 10 , 20L * 10);
    }
}
