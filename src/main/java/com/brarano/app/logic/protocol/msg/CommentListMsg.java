/*
 * Pairs a request naming a video and a page number with a reply whose data is the array of
 * comments on that page, both sides sharing CODE.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** One page of a video's comments. */
public class CommentListMsg {
    public static final int CODE = 220;

    public static class Request extends BaseRequest {
        public String videoId;
        /**
         * A plain int sent as given; no range check is made here.
         */
        public int page;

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
        public com.brarano.app.logic.UserCountManager.Comment[] data;
    }
}
