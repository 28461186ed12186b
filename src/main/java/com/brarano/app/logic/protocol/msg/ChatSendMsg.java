package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** Sends a chat message; the server stores it and pushes it (same code) to the receiver. */
public class ChatSendMsg {
    public static final int CODE = 270;

    public static class Request extends BaseRequest {
        public String to;
        public com.brarano.app.logic.message.ChatMessage message;

        @Override
        public int getCode() {
            return CODE;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        public com.brarano.app.logic.message.ChatMessage data;
        /** In a push: the notice category (101 system ... 111 official) of a notice, else 0. */
        public int notice;
    }
}
