// Stand-in for the Bukkit API: a player on a server in offline mode.
package org.bukkit.entity;

import java.util.UUID;

public record Player(String getName) {

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName).getBytes());
    }
}
