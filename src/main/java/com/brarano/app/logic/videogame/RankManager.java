package com.brarano.app.logic.videogame;

public class RankManager {
    private static final RankManager instance = new RankManager();

    public static RankManager getInstance() {
        return instance;
    }
}
