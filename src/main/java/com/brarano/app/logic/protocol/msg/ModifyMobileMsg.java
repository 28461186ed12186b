/*
 * Sends the new mobile number, its country code and the verification code together; the reply
 * declares no fields, so success or failure comes only from what BaseResponse carries.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** Binds a new mobile number after checking its verification code. */
public class ModifyMobileMsg {
    public static final int CODE = 205;

    public static class Request extends BaseRequest {
        public String mobile;
        /**
         * Called countryCode here, while ConfirmCodeMsg and LoginMsg call it areaCode.
         */
        public String countryCode;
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
    }
}
