/*
 * Sends the host uid and a page number as a string, and gets back an array of GameComment entries
 * for that page.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** One page of comments on a host. */
public class HostCommentMsg {
    public static final int CODE = 309;

    public static class Request extends BaseRequest {
        public String uid;
        /**
         * A String like GameListMsg's page, unlike the int page of CommentListMsg.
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
        public com.brarano.app.logic.videogame.model.GameComment[] data;
    }
}
