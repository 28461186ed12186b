package com.brarano.app.logic.videogame;

public class VideoCacheManager {
    private static final VideoCacheManager instance = new VideoCacheManager();

    public static VideoCacheManager getInstance() {
        return instance;
    }
}
