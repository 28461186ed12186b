package com.brarano.app.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtils {
    /** Dark status bar icons (for light backgrounds) when dark is true, light icons otherwise. */
    public static void setIconStyle(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
