package com.brarano.app.logic.videogame;

public class AppraiseManager {
    private static final AppraiseManager instance = new AppraiseManager();

    public static AppraiseManager getInstance() {
        return instance;
    }
}
