/*
 * Sends request 122 wrapping a WithdrawInfo and expects a reply that declares no fields. The info
 * can only be given through the constructor, so a Request built with no arguments keeps null info.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 122 to the game server and its reply. */
public class WithdrawMsg {
    public static class Request extends BaseRequest {
        private WithdrawInfo info;

        public Request() {
        }

        public Request(WithdrawInfo info) {
            this.info = info;
        }

        public int getDiamond() {
            // Returns 0 when info or its diamond is null. Otherwise it parses the string, so "150"
            // gives 150, and a non-numeric or empty string makes Integer.parseInt throw
            // NumberFormatException.
            return info == null || info.getDiamond() == null ? 0 : Integer.parseInt(info.getDiamond());
        }

        public WithdrawInfo getInfo() {
            return info;
        }

        @Override
        public int getCode() {
            return 122;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {

    }
}
