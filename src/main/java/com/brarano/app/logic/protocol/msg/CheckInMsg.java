/*
 * Pairs a check-in request with a reply that declares nothing of its own; the request has no
 * fields of its own either, so the exchange is told apart only by CODE.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** The VIP daily check-in. */
public class CheckInMsg {
    public static final int CODE = 232;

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

    /**
     * Declares no fields, so the reply holds only what BaseResponse itself carries.
     */
    public static class Response extends BaseResponse {
    }
}
