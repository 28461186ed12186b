package com.brarano.app.logic.videogame;

public class MessageListeners {
    private static final MessageListeners instance = new MessageListeners();

    public static MessageListeners getInstance() {
        return instance;
    }
}
