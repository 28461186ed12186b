package com.brarano.app.logic.videogame.timer;

/** Called by a timer on its handler's thread with the seconds left. */
public interface TimerCallback {
    void onTick(int seconds);
}
