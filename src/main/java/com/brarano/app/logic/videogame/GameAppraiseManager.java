package com.brarano.app.logic.videogame;

public class GameAppraiseManager {
    private static final GameAppraiseManager instance = new GameAppraiseManager();

    public static GameAppraiseManager getInstance() {
        return instance;
    }
}
