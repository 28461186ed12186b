/*
 * Every public call ends in toast(), which posts to a main-looper Handler so the Toast is built
 * and shown on the UI thread. Resource ids are first resolved to text through the application
 * context.
 */
package com.brarano.app.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.brarano.app.core.MeowApp;

/** Shows toasts from any thread. */
public class ToastUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(int resId) {
        // The int overloads are short for show and long for showLong. A raw String only has the
        // short form.
        show(MeowApp.getContext().getString(resId));
    }

    public static void show(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(int resId) {
        toast(MeowApp.getContext().getString(resId), Toast.LENGTH_LONG);
    }

    private static void toast(final String text, final int duration) {
        // Null or empty text shows nothing and posts nothing.
        if (text == null || text.length() == 0) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MeowApp.getContext(), text, duration).show();
            }
        });
    }
}
