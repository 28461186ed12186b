/*
 * Pairs request 302 with a reply that holds one data string. The caller sets the three public
 * fields directly: a video URL, its thumbnail URL and a type string. getCode returns the CODE
 * constant, so the number is kept in one place.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** Save a received private video into the user's own list. */
public class SavePrivateVideoMsg {
    public static final int CODE = 302;

    public static class Request extends BaseRequest {
        public String videoUrl;
        public String thumbUrl;
        public String type;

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
        public String data;
    }
}
