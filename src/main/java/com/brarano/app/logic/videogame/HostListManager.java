package com.brarano.app.logic.videogame;

public class HostListManager {
    private static final HostListManager instance = new HostListManager();

    public static HostListManager getInstance() {
        return instance;
    }
}
