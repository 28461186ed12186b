package com.brarano.app.ui.model;

/** A tip in a message list was tapped, or a notice list changed; {@code type} says which. */
public class TipsMessageEvent {
    public String type;

    public TipsMessageEvent(String type) {
        this.type = type;
    }
}
