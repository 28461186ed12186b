package com.brarano.app.logic.videogame;

public class PayManager {
    private static final PayManager instance = new PayManager();

    public static PayManager getInstance() {
        return instance;
    }
}
