/*
 * Buffers player login and logoff records in a shared static list and passes them as one JSON
 * string to Connect.sendPost. The add methods and the copy-and-clear step in send all hold the
 * class lock, because send may run on the asynchronous timer thread.
 */
package com.velrenex.minefriends.data;

import com.google.gson.Gson;
import com.velrenex.minefriends.connections.Connect;
import com.velrenex.minefriends.connections.PlayerInfo;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerData {

    // data store
    static ArrayList<PlayerInfo> playerInfoArray = new ArrayList<PlayerInfo>();

    // save a login
    public static synchronized void addLogin(Player p) {

        // date
        Date localTime = new Date();
        // A fresh formatter per call set to UTC, so timestamps do not depend on the server's time
        // zone.
        DateFormat converter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        converter.setTimeZone(TimeZone.getTimeZone("UTC"));

        // player info
        PlayerInfo info = new PlayerInfo(p.getUniqueId().toString(), p.getName(), converter.format(localTime), 0);
        // indexOf matches via PlayerInfo's equals; a match is overwritten in place, otherwise the
        // record is appended.
        int pos = playerInfoArray.indexOf(info);
        if (pos > -1) {
            playerInfoArray.set(pos, info);
        } else {
            playerInfoArray.add(info);
        }
    }

    // save a logoff
    public static synchronized void addLogoff(Player p) {

        // date
        Date localTime = new Date();
        DateFormat converter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        converter.setTimeZone(TimeZone.getTimeZone("UTC"));

        // player info
        PlayerInfo info = new PlayerInfo(p.getUniqueId().toString(), p.getName(), converter.format(localTime), 1);
        // Same replace-or-append as addLogin; the last argument is 1 here instead of 0.
        int pos = playerInfoArray.indexOf(info);
        if (pos > -1) {
            playerInfoArray.set(pos, info);
        } else {
            playerInfoArray.add(info);
        }
    }

    // send stored data
    public static void send() {

        // are there any players?
        if(playerInfoArray.size() <= 0) {
            // This size check runs without the lock, so a record added just afterwards waits for
            // the next run.
            return;
        }

        // log
        Bukkit.getLogger().info("MineFriends sending " + playerInfoArray.size() + " players");

        // creates json
        Gson gson = new Gson();
        String json;
        synchronized (PlayerData.class) {
            // Serialise before clearing, locked against addLogin and addLogoff, so no entry is lost.
            json = gson.toJson(playerInfoArray);

            // clear game memory
            playerInfoArray.clear();
        }

        // send data
        Connect con = new Connect();
        try {
            // Sending happens outside the lock so logins are not held up; on IOException the
            // cleared records are not restored.
            con.sendPost(json);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
