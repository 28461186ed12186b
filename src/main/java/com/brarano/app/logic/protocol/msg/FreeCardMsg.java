/*
 * Asks, with no parameters, for the user's free-card state; the reply wraps one FreeCard holding
 * an int card type and a received flag.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

import java.io.Serializable;

/** My free-card offer: its type and whether I received it. */
public class FreeCardMsg {
    public static final int CODE = 250;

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

    public static class Response extends BaseResponse {
        public FreeCard data;
    }

    /**
     * Serializable, so it can be passed whole as a Java object; a new FreeCard starts with
     * cardType 0 and received false.
     */
    public static class FreeCard implements Serializable {
        public int cardType;
        public boolean received;
    }
}
