package com.brarano.app.logic.videogame;

import android.media.AudioManager;
import android.media.ToneGenerator;

/** Ring and dial tones of a call, played with the system tone generator. */
public class CallRingManager {
    private static final CallRingManager instance = new CallRingManager();
    private ToneGenerator tone;

    public static CallRingManager getInstance() {
        return instance;
    }

    /** Incoming ring; recharge rings use the shorter prompt tone. */
    public synchronized void playRing(boolean recharge) {
        play(recharge ? ToneGenerator.TONE_PROP_PROMPT : ToneGenerator.TONE_SUP_RINGTONE);
    }

    public synchronized void playDialTone() {
        play(ToneGenerator.TONE_SUP_RINGTONE);
    }

    private void play(int type) {
        stop();
        try {
            tone = new ToneGenerator(AudioManager.STREAM_RING, 80);
            tone.startTone(type);
        } catch (RuntimeException e) {
            tone = null;
        }
    }

    public synchronized void stop() {
        if (tone != null) {
            tone.stopTone();
            tone.release();
            tone = null;
        }
    }
}
