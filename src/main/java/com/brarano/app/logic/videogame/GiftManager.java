package com.brarano.app.logic.videogame;

public class GiftManager {
    private static final GiftManager instance = new GiftManager();

    public static GiftManager getInstance() {
        return instance;
    }
}
