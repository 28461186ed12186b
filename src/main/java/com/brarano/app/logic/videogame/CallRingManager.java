package com.brarano.app.logic.videogame;

public class CallRingManager {
    private static final CallRingManager instance = new CallRingManager();

    public static CallRingManager getInstance() {
        return instance;
    }
}
