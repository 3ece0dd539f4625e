package com.velrenex.minefriends.connections;

public class PlayerInfo {

    // Gson writes these as the JSON keys
    private String uuid;
    private String name;
    private String date;
    private int type;

    public PlayerInfo(String uuid, String name, String date, int type) {
        this.uuid = uuid;
        this.name = name;
        this.date = date;
        this.type = type;
    }

    // one entry a player, so that indexOf finds the player's queued entry
    @Override
    public boolean equals(Object o) {
        return o instanceof PlayerInfo && uuid.equals(((PlayerInfo) o).uuid);
    }
}
