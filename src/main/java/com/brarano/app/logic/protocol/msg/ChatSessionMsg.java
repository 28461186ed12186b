package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** The user's chat sessions. */
public class ChatSessionMsg {
    public static final int CODE = 318;

    public static class Request extends BaseRequest {
        /** How many messages had arrived when it was sent; not sent to the server. */
        public transient int arrived;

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
        public com.brarano.app.logic.videogame.model.ChatUser[] data;
    }
}
