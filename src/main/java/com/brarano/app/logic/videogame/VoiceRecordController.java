/*
 * Runs one voice recording at a time: startRecord starts a MediaRecorder writing AMR to a new
 * cache file, and stopRecord stops and frees it and decides whether the file is kept. A non-null
 * recorder marks a recording in progress.
 */
package com.brarano.app.logic.videogame;

import android.media.MediaRecorder;

import com.brarano.app.core.MeowApp;
import com.brarano.app.logic.RecordCallbacks;

import java.io.File;

/**
 * Records voice messages with MediaRecorder into the cache dir. stopRecord returns the file path,
 * or "short" (under one second), "no" (not recording) or "other" (recorder failure).
 */
public class VoiceRecordController {
    private static final VoiceRecordController instance = new VoiceRecordController();
    private MediaRecorder recorder;
    private String path;
    private long startTime;

    public static VoiceRecordController getInstance() {
        return instance;
    }

    public synchronized boolean startRecord(RecordCallbacks.RecordStateListener listener) {
        // A second start while recording is refused without touching the running recorder.
        if (recorder != null) {
            return false;
        }
        path = new File(MeowApp.getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr").getPath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            return true;
        } catch (Exception e) {
            // On failure the half-set-up recorder is released and the field reset, so the next
            // start can try again.
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
            return false;
        }
    }

    public synchronized String stopRecord(boolean cancel) {
        if (recorder == null) {
            return "no";
        }
        String result = path;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            result = "other";
        }
        recorder.release();
        recorder = null;
        // Cancel returns "no" and deletes the file; an 800 ms recording returns "short" and
        // deletes it; if stop threw and a second had passed, "other" comes back and the file
        // stays.
        if (cancel || System.currentTimeMillis() - startTime < 1000) {
            new File(path).delete();
            return cancel ? "no" : "short";
        }
        return result;
    }
}
