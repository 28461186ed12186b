package com.brarano.app.logic.videogame.timer;

import android.os.Handler;

/** Calls back every second with the seconds left. */
public class CountdownTimer extends BaseTimer {
    public CountdownTimer(Handler handler, boolean repeat, int seconds, TimerCallback callback) {
        super(handler, repeat, seconds, callback);
    }

    @Override
    protected void onSecond(int seconds, boolean done) {
        if (callback != null) callback.onTick(seconds);
    }
}
