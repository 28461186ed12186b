/*
 * Requests one page of the list, with the page sent as a string rather than an int, and gets back
 * GameInfo entries.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** The game/host list of the dynamic tab. */
public class GameListMsg {
    public static final int CODE = 305;

    public static class Request extends BaseRequest {
        /**
         * A String, unlike the int page of CommentListMsg or FollowListMsg, so the caller must
         * format the number itself.
         */
        public String page;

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
