package com.brarano.app.util.callback;

/** A piece of work run later (for example by DelayUtils) with optional arguments. */
public interface TaskCallback {
    void onCallback(Object... params);
}
