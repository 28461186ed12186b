package com.brarano.app.logic.videogame.timer;

import android.os.Handler;

/** Calls back once when its seconds have elapsed. */
public class DelayTimer extends BaseTimer {
    public DelayTimer(Handler handler, boolean repeat, int seconds, TimerCallback callback) {
        super(handler, repeat, seconds, callback);
    }

    @Override
    protected void onSecond(int seconds, boolean done) {
        if (done && callback != null) callback.onTick(0);
    }
}
