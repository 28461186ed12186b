package com.brarano.app.logic.videogame;

import com.brarano.app.logic.message.ChatMessage;

/** Listener types of the chat layer and the count of private-video tips shown. */
public class MessageListeners {
    private static int tipShowCount;

    public interface PrivateVideoListener {
        void onMessageUpdated(ChatMessage message);
    }

    /** Counts each time the private-video tip is asked for. */
    public static int getTipShowCount() {
        return ++tipShowCount;
    }
}
