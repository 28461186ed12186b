package com.brarano.app.logic.videogame;

public class VideoGameCallbacks {
    private static final VideoGameCallbacks instance = new VideoGameCallbacks();

    public static VideoGameCallbacks getInstance() {
        return instance;
    }
}
