package com.brarano.app.logic.videogame;

public class MatchStateManager {
    private static final MatchStateManager instance = new MatchStateManager();

    public static MatchStateManager getInstance() {
        return instance;
    }
}
