package com.brarano.app.ui.model;

/** Result of a network check: status -1 bad, otherwise good. */
public class NetworkCheckEvent {
    private final int status;

    public NetworkCheckEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
