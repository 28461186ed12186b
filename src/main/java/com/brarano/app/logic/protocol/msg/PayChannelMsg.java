/*
 * Sends a product id and receives the available channels as PayChannelList.PayChannel entries in
 * data.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** The pay channels for one product. */
public class PayChannelMsg {
    public static final int CODE = 231;

    public static class Request extends BaseRequest {
        /**
         * Sent as given; nothing here checks that it names a known product.
         */
        public String id;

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
        public com.brarano.app.logic.protocol.pay.PayChannelList.PayChannel[] data;
    }
}
