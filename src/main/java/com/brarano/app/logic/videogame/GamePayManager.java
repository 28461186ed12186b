package com.brarano.app.logic.videogame;

public class GamePayManager {
    private static final GamePayManager instance = new GamePayManager();

    public static GamePayManager getInstance() {
        return instance;
    }
}
