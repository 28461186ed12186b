/*
 * One request shape serves both sign-in styles: loginType is sent alongside the phone fields and
 * the account fields, and fields a style does not use stay null. The reply's LoginData holds the
 * uid, a token and a needBindPhone flag.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

import java.io.Serializable;

/** Signs in with a verified phone ticket or with account and password. */
public class LoginMsg {
    public static final int CODE = 203;

    public static class Request extends BaseRequest {
        public String loginType;
        public String areaCode;
        public String phone;
        public String ticket;
        public String account;
        public String password;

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
        public LoginData data;
    }

    /**
     * Same three fields as RegisterMsg.LoginData, but a separate class, so the two are not
     * interchangeable by type.
     */
    public static class LoginData implements Serializable {
        public String uid;
        public String token;
        public boolean needBindPhone;
    }
}
