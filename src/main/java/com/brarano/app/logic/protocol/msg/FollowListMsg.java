/*
 * Pairs a request that picks a relation list by type and page with a reply whose data is an array
 * of RelationManager users for that page.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** One page of the users I follow (type 0). */
public class FollowListMsg {
    public static final int CODE = 212;

    public static class Request extends BaseRequest {
        /**
         * Only type 0 is described; any other value goes to the server unchecked.
         */
        public int type;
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
        public com.brarano.app.logic.RelationManager.RelationUser[] data;
    }
}
