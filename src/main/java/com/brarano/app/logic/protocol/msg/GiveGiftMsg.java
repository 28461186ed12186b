/*
 * Names the gift, the recipient uid, a gid and the count, all as strings, and gets back a single
 * string in data.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** Send a gift to a user (spends diamonds). */
public class GiveGiftMsg {
    public static final int CODE = 313;

    public static class Request extends BaseRequest {
        public String gid;
        public String giftId;
        public String uid;
        /**
         * The count as text; since nothing converts it here, a non-numeric value is not caught on
         * the client.
         */
        public String count;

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
        public String data;
    }
}
