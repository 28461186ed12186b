/*
 * The request's string code is the payload and is separate from getCode, which always returns the
 * fixed number 190. The reply has only the common fields.
 */
package com.brarano.app.logic.protocol;

import java.io.Serializable;

/** Request 190 to the game server and its reply. */
public class InviteCode {
    public static class Request extends BaseRequest {
        private String code;

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public int getCode() {
            return 190;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {

    }
}
