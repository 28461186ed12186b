/*
 * Fetches the whole catalogue with a request that has no parameters; the reply's data is an array
 * of GiftItem entries.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** The gift catalogue. */
public class GiftListMsg {
    public static final int CODE = 303;

    /**
     * No fields: the request is identified by CODE alone.
     */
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
        public com.brarano.app.logic.videogame.model.GiftItem[] data;
    }
}
