package com.brarano.app.logic.videogame;

public class MyVideoManager {
    private static final MyVideoManager instance = new MyVideoManager();

    public static MyVideoManager getInstance() {
        return instance;
    }
}
