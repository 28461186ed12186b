/*
 * Converts dp to pixels and reads the screen size in pixels. dp2px always uses the application
 * context, while the screen getters use the context passed in.
 */
package com.brarano.app.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.brarano.app.core.MeowApp;

public class DensityUtils {
    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.625 gives
        // 26.25 + 0.5, which truncates to 26.
        return (int) (dp * MeowApp.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
