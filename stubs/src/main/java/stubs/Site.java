// Stand-in for the MineFriends site: `Site PORT` keeps, prints and accepts each post.
package stubs;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Vector;

public class Site {

    public static final List<String> posts = new Vector<>();

    public static void main(String[] args) throws IOException {
        HttpServer site = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        site.createContext("/", exchange -> {
            String post = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes()), StandardCharsets.UTF_8);
            posts.add(post);
            System.out.println(post);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        site.start();
    }
}
