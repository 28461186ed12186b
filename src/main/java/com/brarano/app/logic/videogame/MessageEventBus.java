/*
 * Keeps one static listener and a recording flag. register replaces any earlier listener, and
 * release clears both. prepareRecord stops the call ring, and onRecordStarted sets the flag only
 * while a listener is registered.
 */
package com.brarano.app.logic.videogame;

/** Hands voice-recording state to the one chat screen that registered for it. */
public class MessageEventBus {
    public interface VideoRecordListener {
    }

    private static VideoRecordListener listener;
    private static boolean recording;

    public static void register(VideoRecordListener l) {
        listener = l;
    }

    public static void release() {
        listener = null;
        recording = false;
    }

    public static void prepareRecord() {
        CallRingManager.getInstance().stop();
    }

    public static void onRecordStarted() {
        recording = listener != null;
    }

    public static void afterRecordStarted() {
    }

    public static void onRecordReset() {
        recording = false;
    }
}
