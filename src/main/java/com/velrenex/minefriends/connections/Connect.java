/*
 * Posts a URL-encoded form with two fields, address (taken from JoinEvent.address) and the given
 * data, to the minefriends.url system property, or to localhost:8080 when that property is unset.
 */
package com.velrenex.minefriends.connections;

import com.velrenex.minefriends.events.JoinEvent;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class Connect {

    public void sendPost(String data) throws IOException {

        URLConnection con = new URL(System.getProperty("minefriends.url", "http://localhost:8080/")).openConnection();
        // This makes the request a POST, and it has to be set before getOutputStream is called.
        con.setDoOutput(true);
        String body = "address=" + URLEncoder.encode(String.valueOf(JoinEvent.address), StandardCharsets.UTF_8)
                + "&data=" + URLEncoder.encode(data, StandardCharsets.UTF_8);
        con.getOutputStream().write(body.getBytes());

        // throws IOException when the post is refused
        con.getInputStream().close();
    }
}
