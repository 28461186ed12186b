package com.brarano.app.ui.KeepAlive;

import com.brarano.app.core.MeowApp;
import com.brarano.app.service.AppService;
import com.brarano.app.service.PingJobService;

/**
 * Tracks whether the app is in the foreground. Coming to the foreground starts AppService; going
 * to the background schedules the ping job that keeps the user online; stop() cancels that job.
 */
public class KeepAliveManager {
    private static final KeepAliveManager instance = new KeepAliveManager();
    private volatile boolean foreground;

    public static KeepAliveManager getInstance() {
        return instance;
    }

    public void onAppForeground() {
        setForeground(true);
        AppService.start(MeowApp.getContext());
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
        if (!foreground) {
            PingJobService.start(MeowApp.getContext(), null);
        }
    }

    public boolean isForeground() {
        return foreground;
    }

    public void stop() {
        PingJobService.stop(MeowApp.getContext());
    }
}
