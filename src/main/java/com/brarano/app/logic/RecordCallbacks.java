package com.brarano.app.logic;

/** Callbacks of the voice recorder. */
public class RecordCallbacks {
    public interface RecordStateListener {
        /** The longest allowed recording was reached. */
        void onRecordLimit();

        void onRecordStop();

        /** The current input level. */
        void onAmplitude(int amplitude);
    }
}
