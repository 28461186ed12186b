/*
 * Sends the uid to block under code 215. The reply adds no fields, so success or failure shows
 * only in the common result, errcode and msg.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** Blocks a user. */
public class BlockMsg {
    public static final int CODE = 215;

    public static class Request extends BaseRequest {
        public String uid;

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
    }
}
