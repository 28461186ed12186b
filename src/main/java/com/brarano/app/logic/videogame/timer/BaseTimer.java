package com.brarano.app.logic.videogame.timer;

import android.os.Handler;

/**
 * A seconds timer run on a Handler. It counts its remaining seconds down once a second; when they
 * reach 0 it stops, or starts over when built with repeat.
 */
public abstract class BaseTimer {
    protected final Handler handler;
    protected final boolean repeat;
    protected final TimerCallback callback;
    private int duration;
    private int remaining;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            remaining--;
            boolean done = remaining <= 0;
            if (done) {
                remaining = 0;
                if (repeat) {
                    remaining = duration;
                } else {
                    running = false;
                }
            }
            onSecond(done ? 0 : remaining, done);
            if (running) handler.postDelayed(this, 1000);
        }
    };

    protected BaseTimer(Handler handler, boolean repeat, int seconds, TimerCallback callback) {
        this.handler = handler;
        this.repeat = repeat;
        this.callback = callback;
        this.duration = seconds;
        this.remaining = seconds;
    }

    /** Called once a second with the seconds left; done when they reached 0. */
    protected abstract void onSecond(int seconds, boolean done);

    public void start() {
        handler.removeCallbacks(tick);
        if (remaining <= 0) remaining = duration;
        running = true;
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** Stops the timer and sets it back to its full length. */
    public void reset() {
        stop();
        remaining = duration;
    }

    public void setDuration(int seconds) {
        duration = seconds;
        remaining = seconds;
    }

    public boolean isRunning() {
        return running;
    }

    public int getRemaining() {
        return remaining;
    }
}
