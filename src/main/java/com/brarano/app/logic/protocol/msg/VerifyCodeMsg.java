/*
 * Sends request 200 with an area code, a phone number and a type string, all public and set
 * directly, and expects a reply that declares no fields. The code itself is not returned in this
 * reply.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** Asks the server to issue a verification code for a phone number. */
public class VerifyCodeMsg {
    public static final int CODE = 200;

    public static class Request extends BaseRequest {
        public String areaCode;
        public String phone;
        public String type;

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
