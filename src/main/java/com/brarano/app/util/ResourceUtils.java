package com.brarano.app.util;

import android.support.v4.content.ContextCompat;

import com.brarano.app.core.MeowApp;

/** Reads app resources through the application context. */
public class ResourceUtils {
    public static String getString(int resId) {
        return MeowApp.getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(MeowApp.getContext(), resId);
    }

    public static String formatString(int resId, Object... args) {
        return MeowApp.getContext().getString(resId, args);
    }

    /** The id of the drawable with this name, or 0 when there is none. */
    public static int getDrawableId(String name) {
        if (name == null) return 0;
        return MeowApp.getContext().getResources().getIdentifier(name, "drawable", MeowApp.getContext().getPackageName());
    }
}
