package com.brarano.app.logic.videogame;

public class VoiceRecordController {
    private static final VoiceRecordController instance = new VoiceRecordController();

    public static VoiceRecordController getInstance() {
        return instance;
    }
}
