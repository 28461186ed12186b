package com.brarano.app.logic.stat;

import android.content.Context;
import android.util.Log;

/** Records analytics events of the app (written to the log). */
public class EventLogger {
    private static final EventLogger instance = new EventLogger();

    public static EventLogger getInstance() {
        return instance;
    }

    public void logEvent(Context context, String event) {
        Log.i("EventLogger", "event " + event);
    }

    public void logGame(String gameId) {
        Log.i("EventLogger", "game " + gameId);
    }
}
