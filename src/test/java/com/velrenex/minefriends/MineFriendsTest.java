/*
 * Runs the plugin against the stub Site on port 28417. One test feeds console commands to the stub
 * server through a piped System.in, the other calls PlayerData directly, and both check
 * Site.posts.
 */
package com.velrenex.minefriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velrenex.minefriends.data.PlayerData;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.junit.BeforeClass;
import org.junit.Test;
import stubs.Site;

public class MineFriendsTest {

    @BeforeClass
    public static void startSite() throws Exception {
        Site.main(new String[] {"28417"});
        System.setProperty("minefriends.url", "http://localhost:28417/");
    }

    static String entry(String name, int type) {
        // Regex for one serialized entry: a 36-character uuid, the given name, a dddd/dd/dd date
        // followed by eight digits or colons, and the numeric type.
        return "\\{\"uuid\":\"[-\\w]{36}\",\"name\":\"" + name + "\",\"date\":\"\\d{4}/\\d\\d/\\d\\d [\\d:]{8}\",\"type\":" + type + "}";
    }

    @Test
    public void serverPostsEverySendAndOnStop() throws Exception {
        PipedOutputStream pipe = new PipedOutputStream();
        System.setIn(new PipedInputStream(pipe));
        FutureTask<Object> server = new FutureTask<>(() -> {
            Bukkit.main(null);
            return null;
        });
        new Thread(server).start();
        pipe.write("join alice a.net\njoin bob b.net\nquit alice\n".getBytes());
        // The assertions expect a send during this pause, posting alice's quit as type 1 and bob's
        // join as type 0, under bob's address.
        Thread.sleep(12000);
        pipe.write("join carol c.net\nstop\n".getBytes());
        // Waits at most 5 seconds for stop to reach onDisable, and fails on any server exception
        // or timeout.
        server.get(5, TimeUnit.SECONDS);
        assertEquals(2, Site.posts.size());
        assertTrue(Site.posts.get(0).matches("address=b.net&data=\\[" + entry("alice", 1) + "," + entry("bob", 0) + "]"));
        assertTrue(Site.posts.get(1).matches("address=c.net&data=\\[" + entry("carol", 0) + "]"));
    }

    @Test
    public void failedPostDropsItsBatch() {
        Site.posts.clear();
        PlayerData.addLogin(new Player("dave"));
        // Port 1 refuses the connection. The later send to the live site must then post nothing,
        // which shows the failed batch was not kept.
        System.setProperty("minefriends.url", "http://localhost:1/");
        PlayerData.send();
        System.setProperty("minefriends.url", "http://localhost:28417/");
        PlayerData.send();
        assertEquals(0, Site.posts.size());
    }
}
