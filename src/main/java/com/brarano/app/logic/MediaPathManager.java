/*
 * Builds on-disk locations for cached media. A root folder named .chatbox sits on external
 * storage, or in the app cache when external storage is unavailable. Under it, a subdirectory is
 * chosen by media type, and the file name comes from the media hash plus a type-specific
 * extension. Directories are created on every lookup, so a returned path's folder already exists.
 */
package com.brarano.app.logic;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;

import com.brarano.app.core.MeowApp;
import com.brarano.app.util.StorageUtils;

import java.io.File;
import java.net.URLEncoder;

public class MediaPathManager {

    private static String cacheDir;
    private static Handler mainHandler;
    private static Handler ioHandler;

    private static HandlerThread handlerThread;


    /**
     * Unlisted types fall back to "img". Type 21, for example, gives the root plus "chat/image/",
     * and the result always ends with a separator.
     */
    public synchronized static String getMediaDir(int mediaType) {
        String dirName = "img";
        if (mediaType == 0) {
            dirName = "img";
        } else if (mediaType == 1) {
            dirName = "audio";
        } else if (mediaType == 2) {
            dirName = "video";
        } else if (mediaType == 3) {
            dirName = "data";
        } else if (mediaType == 4) {
            dirName = "apk";
        } else if (mediaType == 7) {
            dirName = "cash";
        } else if (mediaType == 21) {
            dirName = "chat/image";
        } else if (mediaType == 22) {
            dirName = "chat/video";
        } else if (mediaType == 5) {
            dirName = "gift";
        } else if (mediaType == 23) {
            dirName = "share/image";
        } else if (mediaType == 24) {
            dirName = "share/video";
        } else if (mediaType == 1000) {
            dirName = "pdata";
        } else if (mediaType == 8) {
            dirName = "other";
        }

        String path = getCacheRoot() + dirName + File.separator;
        File cacheDir = new File(path);
        cacheDir.mkdirs();
        return path;
    }

    /**
     * Returns false when the path is empty or building it throws.
     */
    public synchronized static boolean isMediaCached(int mediaType, String mediaHash) {
        try {
            String mediaPath = getMediaFilePath(mediaType, mediaHash);
            if (mediaPath == null || mediaPath.length() == 0) {
                return false;
            }
            File file = new File(mediaPath);
            return file.exists();
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * The root is chosen once and cached, so a later change in storage availability does not move
     * it.
     */
    public synchronized static String getCacheRoot() {
        if (cacheDir == null) {
            if (StorageUtils.isExternalStorageAvailable()) {
                cacheDir = Environment.getExternalStorageDirectory() + File.separator + ".chatbox"
                        + File.separator;
            } else {
                cacheDir = MeowApp.getContext().getCacheDir() + File.separator + ".chatbox" + File.separator;
            }
        }

        File dir = new File(cacheDir);
        dir.mkdirs();

        return cacheDir;
    }

    /**
     * The hash is URL-encoded when StorageUtils flags it or it contains a slash, which keeps it a
     * single file name. Types 21 to 24 add an image or video extension unless one is already
     * present, and every other type gets ".mr". For example, type 22 with "abc" gives the
     * chat/video directory plus "abc.mp4", and type 0 gives the img directory plus "abc.mr".
     */
    public synchronized static String getMediaFilePath(int type, String md5) {
        String d = MediaPathManager.getMediaDir(type);
        try {
            if (StorageUtils.needsEncoding(md5)) {
                md5 = URLEncoder.encode(md5, "UTF-8");
            } else if (md5.contains("/")) {
                md5 = URLEncoder.encode(md5, "UTF-8");
            }
        } catch (Exception e) {
        }
        switch (type) {
            case 21:
                if (md5.endsWith(".jpeg")) {
                    return d + md5;
                }
                return d + md5 + ".jpeg";
            case 22:
                if (md5.endsWith(".mp4")) {
                    return d + md5;
                }
                return d + md5 + ".mp4";
            case 23:
                if (md5.endsWith(".png") || md5.endsWith(".jpg")) {
                    return d + md5;
                }
                return d + md5 + ".png";
            case 24:
                if (md5.endsWith(".mp4")) {
                    return d + md5;
                }
                return d + md5 + ".mp4";
        }
        return d + md5 + "." + "mr";
    }



    /**
     * Returns the first name in the list that the message contains, checked in list order, or
     * "other" for null or unmatched text.
     */
    public synchronized static String getExceptionType(String exceptionMsg) {
        if (exceptionMsg != null) {
            String exceptions[] = {"IllegalStateException", "NullPointerException",
                    "OutOfMemoryError", "IllegalArgumentException", "IndexOutOfBoundsException"};
            for (String t : exceptions) {
                if (exceptionMsg.contains(t)) {
                    return t;
                }
            }
        }
        return "other";
    }

}
