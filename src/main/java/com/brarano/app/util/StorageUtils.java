package com.brarano.app.util;

import android.os.Environment;

public class StorageUtils {
    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** True when the name holds a character that is not safe in a file name. */
    public static boolean needsEncoding(String name) {
        return name != null && !name.matches("[A-Za-z0-9._-]*");
    }
}
