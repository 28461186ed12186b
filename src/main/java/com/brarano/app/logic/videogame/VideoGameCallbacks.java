/*
 * Declares one listener interface whose implementer hears about message updates, sent and edited
 * text, actions on a message, system notices and general data changes.
 */
package com.brarano.app.logic.videogame;

import com.brarano.app.logic.message.ChatMessage;

/** Callbacks of an open chat session (MessageManager.openChat). */
public class VideoGameCallbacks {
    public interface VideoGameListener {
        void onMessageUpdate(ChatMessage message);

        void onTextSent(String text);

        void onMessageAction(int actionId, ChatMessage message, String text);

        void onTextUpdated(String text);

        void onSystemMessage(int type, String text);

        void onDataChanged();
    }
}
