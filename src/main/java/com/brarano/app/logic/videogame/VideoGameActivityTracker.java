/*
 * Keeps a weak reference to the last activity passed in, so holding it does not stop that activity
 * from being garbage collected.
 */
package com.brarano.app.logic.videogame;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Remembers the activity most recently created. */
public class VideoGameActivityTracker {
    private static final VideoGameActivityTracker instance = new VideoGameActivityTracker();
    private WeakReference<Activity> activity;

    public static VideoGameActivityTracker getInstance() {
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }
}
