/*
 * Pairs request 221 with a reply that declares no fields. The caller fills the public videoId,
 * ownerUid and content strings directly, and replyTo is the field that ties the new comment to an
 * existing one.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** Adds a comment (or a reply to one) to a video. */
public class SendCommentMsg {
    public static final int CODE = 221;

    public static class Request extends BaseRequest {
        public String videoId;
        public String ownerUid;
        public String content;
        public String replyTo;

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
