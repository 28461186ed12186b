package com.brarano.app.logic.videogame.model;

/** The room of a running match. */
public class RoomInfo implements java.io.Serializable {
    public String roomId;
    public String roomName;

    public String getRoomId() { return roomId; }
    public String getRoomName() { return roomName; }
}
