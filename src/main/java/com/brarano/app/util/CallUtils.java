package com.brarano.app.util;

import android.content.Context;
import android.media.AudioManager;

import com.brarano.app.core.MeowApp;

public class CallUtils {
    /** Once a video chat starts, audio goes through the call path on the loudspeaker. */
    public static void onChatStarted() {
        AudioManager am = (AudioManager) MeowApp.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (am == null) return;
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        am.setSpeakerphoneOn(true);
    }
}
