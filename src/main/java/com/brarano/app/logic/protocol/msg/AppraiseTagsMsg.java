/*
 * The request names one user by uid and is sent under CODE, which callers can also read as a
 * constant. The reply's data is an array of TagGroup, which is null if absent.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** Appraisal tag groups for a host. */
public class AppraiseTagsMsg {
    public static final int CODE = 308;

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
        public com.brarano.app.logic.videogame.model.TagGroup[] data;
    }
}
