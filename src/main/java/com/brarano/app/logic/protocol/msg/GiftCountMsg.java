/*
 * Sends a user id and receives the count as a string in data rather than as a number, so callers
 * must parse it themselves.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** How many gifts a user has received. */
public class GiftCountMsg {
    public static final int CODE = 312;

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
        /**
         * The count as text; convert it before doing any arithmetic with it.
         */
        public String data;
    }
}
