package com.brarano.app.logic.videogame;

public class BannerManager {
    private static final BannerManager instance = new BannerManager();

    public static BannerManager getInstance() {
        return instance;
    }
}
