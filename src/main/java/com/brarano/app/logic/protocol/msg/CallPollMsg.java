/*
 * Request 186 has no fields, and its reply has only the common result, errcode and msg. Each
 * request therefore reports its outcome through those three fields alone.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 186 to the game server and its reply. */
public class CallPollMsg {
    public static class Request extends BaseRequest {


        @Override
        public int getCode() {
            return 186;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {

    }
}
