package com.brarano.app.logic.videogame;

public class VideoListManager {
    private static final VideoListManager instance = new VideoListManager();

    public static VideoListManager getInstance() {
        return instance;
    }
}
