/*
 * Pairs request 310 with a reply that holds one data string. Every request field is a public
 * string set directly. That includes score, so a score of 5 goes out as "5", and hostTags and
 * praiseTags are each a single string.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** Appraise a host after a call. */
public class SubmitAppraiseMsg {
    public static final int CODE = 310;

    public static class Request extends BaseRequest {
        public String uid;
        public String praiseType;
        public String hostTags;
        public String praiseTags;
        public String score;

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
