package com.brarano.app.logic.videogame;

public class VideoOrderManager {
    private static final VideoOrderManager instance = new VideoOrderManager();

    public static VideoOrderManager getInstance() {
        return instance;
    }
}
