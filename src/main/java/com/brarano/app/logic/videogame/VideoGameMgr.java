package com.brarano.app.logic.videogame;

public class VideoGameMgr {
    private static final VideoGameMgr instance = new VideoGameMgr();

    public static VideoGameMgr getInstance() {
        return instance;
    }
}
