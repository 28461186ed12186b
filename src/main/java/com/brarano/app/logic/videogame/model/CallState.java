package com.brarano.app.logic.videogame.model;

/** The polled state of a call: whether it was accepted, and the seconds left. */
public class CallState implements java.io.Serializable {
    public String gameId;
    public boolean accepted;
    public int timer;

    public boolean isAccepted() { return accepted; }
    public String getGameId() { return gameId; }
    public int getTimer() { return timer; }
}
