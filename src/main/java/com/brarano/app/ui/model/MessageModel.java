/*
 * Wraps a single ChatMessage in a BaseModel through a getter and setter. The message is null until
 * setMessage is called.
 */
package com.brarano.app.ui.model;

import com.brarano.app.logic.base.BaseModel;
import com.brarano.app.logic.message.ChatMessage;

public class MessageModel extends BaseModel {
    private ChatMessage message;

    public ChatMessage getMessage() {
        return message;
    }

    public void setMessage(ChatMessage message) {
        this.message = message;
    }
}
