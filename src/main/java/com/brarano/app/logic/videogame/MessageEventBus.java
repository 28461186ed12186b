package com.brarano.app.logic.videogame;

public class MessageEventBus {
    private static final MessageEventBus instance = new MessageEventBus();

    public static MessageEventBus getInstance() {
        return instance;
    }
}
