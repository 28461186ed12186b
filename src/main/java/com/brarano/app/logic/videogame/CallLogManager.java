package com.brarano.app.logic.videogame;

public class CallLogManager {
    private static final CallLogManager instance = new CallLogManager();

    public static CallLogManager getInstance() {
        return instance;
    }
}
