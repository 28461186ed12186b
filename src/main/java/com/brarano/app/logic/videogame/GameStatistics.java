package com.brarano.app.logic.videogame;

public class GameStatistics {
    private static final GameStatistics instance = new GameStatistics();

    public static GameStatistics getInstance() {
        return instance;
    }
}
