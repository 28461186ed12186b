package com.brarano.app.logic.videogame;

public class VideoGameActivityTracker {
    private static final VideoGameActivityTracker instance = new VideoGameActivityTracker();

    public static VideoGameActivityTracker getInstance() {
        return instance;
    }
}
