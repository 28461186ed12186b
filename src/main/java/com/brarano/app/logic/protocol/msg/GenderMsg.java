/*
 * Builds a request that sets a user's gender by uid, with the code 83 hard-coded, and expects a
 * reply with no fields of its own.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 83 to the game server and its reply. */
public class GenderMsg {
    public static class Request extends BaseRequest {
        /**
         * uid has a setter but no getter, while gender has both; the meaning of the int gender
         * value is left to the server.
         */
        private String uid;
        private int gender;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        @Override
        public int getCode() {
            return 83;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {

    }
}
