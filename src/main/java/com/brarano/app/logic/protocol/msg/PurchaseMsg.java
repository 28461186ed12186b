/*
 * Sends the product id, the order number and a kind string once the purchase is paid; the reply
 * declares no fields.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** Reports a purchase the billing service confirmed as paid. */
public class PurchaseMsg {
    public static final int CODE = 233;

    public static class Request extends BaseRequest {
        public String productId;
        public String orderNo;
        /**
         * A free string; nothing here limits its values.
         */
        public String kind;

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
    }
}
