/*
 * Sends request 204 and expects a reply that declares no fields. Neither class adds fields, so the
 * request number alone tells the server what to do, and a new Request needs no setup.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** Ends the session of the signed-in user. */
public class SignOutMsg {
    public static final int CODE = 204;

    public static class Request extends BaseRequest {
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
