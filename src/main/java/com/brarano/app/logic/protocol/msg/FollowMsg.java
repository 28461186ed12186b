/*
 * Sends the target uid with its nickname, header image URL and a follow flag; the reply declares
 * no fields of its own.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** Follows (follow = true) or unfollows a user. */
public class FollowMsg {
    public static final int CODE = 210;

    public static class Request extends BaseRequest {
        public String uid;
        public String nickName;
        public String headerUrl;
        /**
         * false means unfollow, so a request whose flag is left at its default unfollows.
         */
        public boolean follow;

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
