/*
 * Holds the fields of both sign-up styles plus the profile fields nickName, headerUrl, gender and
 * ageTag, all as strings. The reply's LoginData returns a uid, a token and a needBindPhone flag.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

import java.io.Serializable;

/** Creates an account with its sign-up profile (phone with a verified ticket, or account and password). */
public class RegisterMsg {
    public static final int CODE = 202;

    public static class Request extends BaseRequest {
        public String loginType;
        public String areaCode;
        public String phone;
        public String ticket;
        public String account;
        public String password;
        public String nickName;
        public String headerUrl;
        /**
         * A String here but an int in GenderMsg, so the value must be converted when moving
         * between the two.
         */
        public String gender;
        public String ageTag;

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
     * Its own class rather than LoginMsg.LoginData, though the fields match, so a value of one
     * type cannot be assigned to the other.
     */
    public static class LoginData implements Serializable {
        public String uid;
        public String token;
        public boolean needBindPhone;
    }
}
