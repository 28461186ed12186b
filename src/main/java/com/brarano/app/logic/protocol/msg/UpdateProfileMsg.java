/*
 * Sends request 317 with six public profile strings, age among them, and gets back a GameInfo in
 * data. To change only the nickname, a caller fills nickName and leaves the other five empty.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** Change fields of the own profile (empty = unchanged). */
public class UpdateProfileMsg {
    public static final int CODE = 317;

    public static class Request extends BaseRequest {
        public String nickName;
        public String gender;
        public String age;
        public String avatar;
        public String signature;
        public String intro;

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
        public com.brarano.app.logic.videogame.model.GameInfo data;
    }
}
