package com.brarano.app.logic.videogame;

public class RecentCallManager {
    private static final RecentCallManager instance = new RecentCallManager();

    public static RecentCallManager getInstance() {
        return instance;
    }
}
