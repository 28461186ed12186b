/*
 * Request 216 sends no fields and reads back the blocked users as a GameInfo array in data, which
 * is null when the reply lacks it. CODE and getCode give the same number.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** The users I blocked. */
public class BlockListMsg {
    public static final int CODE = 216;

    public static class Request extends BaseRequest {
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
        public com.brarano.app.logic.videogame.model.GameInfo[] data;
    }
}
