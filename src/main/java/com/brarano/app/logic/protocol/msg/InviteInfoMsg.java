/*
 * Fetches invite details with a request that has no parameters, hard-coded as 120; the reply's
 * data extends InviteCodeModel.Info with the user's own code.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import com.brarano.app.logic.model.response.InviteCodeModel;

/** Request 120 to the game server and its reply. */
public class InviteInfoMsg {
    public static class Request extends BaseRequest {


        @Override
        public int getCode() {
            return 120;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private InviteInfo data;

        public InviteInfo getData() {
            return data;
        }
    }

    /**
     * Inherits every field of InviteCodeModel.Info and adds only myCode, which has a getter but no
     * setter, so it is filled only from the reply.
     */
    public static class InviteInfo extends InviteCodeModel.Info {
        private String myCode;

        public String getMyCode() {
            return myCode;
        }
    }
}
