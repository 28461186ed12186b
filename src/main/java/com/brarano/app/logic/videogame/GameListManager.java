package com.brarano.app.logic.videogame;

public class GameListManager {
    private static final GameListManager instance = new GameListManager();

    public static GameListManager getInstance() {
        return instance;
    }
}
