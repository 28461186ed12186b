/*
 * Pairs a code-check request with a reply whose single string is the ticket. The request carries
 * the phone with its area code, an encrypted phone and an encrypted password, and the code itself.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** Checks a verification code; the reply holds a ticket proving the phone was verified. */
public class ConfirmCodeMsg {
    public static final int CODE = 206;

    public static class Request extends BaseRequest {
        public String areaCode;
        public String phone;
        public String encPhone;
        public String encPassword;
        public String code;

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
        /**
         * The ticket; LoginMsg and RegisterMsg requests each have a ticket field that can take
         * such a value.
         */
        public String data;
    }
}
