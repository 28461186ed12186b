package com.brarano.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Age groups and the date/duration texts shown next to them. */
public class AgeGroupUtils {
    private static final int[] GROUP_STARTS = {18, 25, 35, 45};
    private static final String[] GROUPS = {"18-24", "25-34", "35-44", "45+"};

    /** The age group an age falls in, for example 27 gives "25-34"; an age under 18 gives "". */
    public static String getAgeGroup(int age) {
        String group = "";
        for (int i = 0; i < GROUP_STARTS.length; i++) {
            if (age >= GROUP_STARTS[i]) group = GROUPS[i];
        }
        return group;
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(int seconds) {
        if (seconds < 0) seconds = 0;
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        if (h > 0) return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        return String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** A time in milliseconds formatted with the pattern. */
    public static String formatTime(long timeMs, String pattern) {
        return getDateFormat(pattern).format(new Date(timeMs));
    }

    public static SimpleDateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }
}
