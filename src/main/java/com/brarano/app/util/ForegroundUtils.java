package com.brarano.app.util;

import android.content.Context;
import android.os.PowerManager;

import com.brarano.app.core.MeowApp;

public class ForegroundUtils {
    private static final long WAKE_MS = 5000;

    /** Turns the screen on for a moment so the call screen brought to the front can be seen. */
    @SuppressWarnings("deprecation")
    public static void prepare() {
        PowerManager pm = (PowerManager) MeowApp.getContext().getSystemService(Context.POWER_SERVICE);
        if (pm == null) return;
        PowerManager.WakeLock lock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "brarano:foreground");
        lock.acquire(WAKE_MS);
    }
}
