/*
 * A single Handler on the main looper schedules every callback, and a null callback is dropped
 * without posting anything.
 */
package com.brarano.app.util;

import android.os.Handler;
import android.os.Looper;

import com.brarano.app.util.callback.TaskCallback;

/** Runs a callback on the main thread after a delay. */
public class DelayUtils {
    /**
     * Because the Handler is bound to the main looper, callbacks run on the UI thread whichever
     * thread calls postDelayed.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postDelayed(long delayMs, final TaskCallback callback) {
        if (callback == null) return;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The callback is invoked with no arguments, so its params arrive as an empty
                // array.
                callback.onCallback();
            }
        }, delayMs);
    }
}
