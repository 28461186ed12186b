/*
 * Writes a byte array to a file path, replacing any existing contents, and closes the stream even
 * when the write fails.
 */
package com.brarano.app.logic;

import java.io.FileOutputStream;
import java.io.IOException;

/** Writes local files. */
public class LocalFileHelper {
    public static void writeBytes(String path, byte[] data) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }
}
