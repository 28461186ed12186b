package com.brarano.app.logic;

import com.brarano.app.logic.videogame.CallRingManager;

/** Sounds of the call screens. */
public class SoundManager {
    private static final SoundManager INSTANCE = new SoundManager();

    public static SoundManager getInstance() {
        return INSTANCE;
    }

    /** Stops the incoming-call ring. */
    public void stopRing() {
        CallRingManager.getInstance().stop();
    }
}
