/*
 * The page number goes out as a public String under CODE, and data holds that page's CardRecord
 * entries. data is null when the reply has none.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** One page of the card spending records. */
public class CardRecordMsg {
    public static final int CODE = 314;

    public static class Request extends BaseRequest {
        public String page;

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
        public com.brarano.app.logic.videogame.model.CardRecord[] data;
    }
}
