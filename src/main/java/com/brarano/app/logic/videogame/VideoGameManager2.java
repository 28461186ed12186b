package com.brarano.app.logic.videogame;

public class VideoGameManager2 {
    private static final VideoGameManager2 instance = new VideoGameManager2();

    public static VideoGameManager2 getInstance() {
        return instance;
    }
}
