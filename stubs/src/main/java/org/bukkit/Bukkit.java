// Stand-in for a Bukkit server: the API a plugin calls, and a console that runs it.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {

    // the server serves as its own plugin manager and scheduler
    static Bukkit server;
    List<Listener> listeners = new ArrayList<>();
    Timer timer = new Timer(true);

    public static Bukkit getPluginManager() {
        return server;
    }

    public static Bukkit getScheduler() {
        return server;
    }

    public static Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }

    /**
     * The plugin argument is ignored here, whereas Bukkit's plugin manager throws when asked to
     * register events for a plugin that is not enabled.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    // a tick is 50 ms
    public void runTaskTimerAsynchronously(JavaPlugin plugin, Runnable task, long delay, long period) {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                task.run();
            }
        }, delay * 50, period * 50);
    }

    void call(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method m : listener.getClass().getMethods()) {
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
                    // An exception from a handler leaves main here, wrapped in
                    // InvocationTargetException, whereas Bukkit logs it and goes on calling the
                    // other handlers.
                    m.invoke(listener, event);
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        server = new Bukkit();
        Properties yml = new Properties();
        yml.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getConstructor().newInstance();
        plugin.onEnable();
        Scanner in = new Scanner(System.in);
        String line;
        while (in.hasNextLine() && !(line = in.nextLine()).equals("stop")) {
            String[] w = line.split(" ");
            if (w[0].equals("join")) {
                server.call(new PlayerLoginEvent(new Player(w[1]), w[2]));
            } else if (w[0].equals("quit")) {
                server.call(new PlayerQuitEvent(new Player(w[1])));
            }
        }
        server.timer.cancel();
        plugin.onDisable();
    }
}
