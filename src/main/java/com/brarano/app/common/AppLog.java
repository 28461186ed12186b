/*
 * Writes debug, info and error lines to the Android log under one fixed tag.
 */
package com.brarano.app.common;

import android.util.Log;

/** The app's logger. */
public class AppLog {
    private static final String TAG = "brarano";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg, Exception e) {
        // Unlike e, this passes the exception so its stack trace is logged too.
        Log.e(TAG, String.valueOf(msg), e);
    }
}
