package com.brarano.app.ui.event;

/** Result of a store payment started by the screen named {@code source}. */
public class PayResultEvent {
    public String source;
    public boolean success;

    public PayResultEvent(String source, boolean success) {
        this.source = source;
        this.success = success;
    }
}
