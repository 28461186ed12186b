package com.brarano.app.logic.videogame;

public class ChatSessionManager {
    private static final ChatSessionManager instance = new ChatSessionManager();

    public static ChatSessionManager getInstance() {
        return instance;
    }
}
