package com.velrenex.minefriends.events;

import com.velrenex.minefriends.data.PlayerData;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinEvent implements Listener {

    /**
     * Static, so it holds only the hostname from the most recent login and is overwritten by each
     * one.
     */
    public static String address;

    @EventHandler
    public void onLogin(PlayerLoginEvent e) {

        // hostname the player used to connect
        address = e.getHostname();

        // add to data storage
        PlayerData.addLogin(e.getPlayer());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {

        // add to data storage
        PlayerData.addLogoff(e.getPlayer());
    }
}
