/*
 * The peer's id goes out as a public string under CODE. The reply's data is an array of
 * ChatMessage, the same type that UploadFile keeps as its transient msg.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** The stored chat messages between me and a peer. */
public class ChatHistoryMsg {
    public static final int CODE = 271;

    public static class Request extends BaseRequest {
        public String peer;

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
        public com.brarano.app.logic.message.ChatMessage[] data;
    }
}
