package com.brarano.app.util;

import java.io.File;

public class FileSizeUtils {
    /** Size of the file in bytes, or 0 when it does not exist. */
    public static long getFileSize(String path) {
        if (path == null) return 0;
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }
}
