/*
 * Pairs request 110, which carries a single price string, with a reply that declares no fields.
 * Unlike most requests here, price has a getter as well as a setter, so code can read back the
 * price it is about to send.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 110 to the game server and its reply. */
public class SetPriceMsg {
    public static class Request extends BaseRequest {
        private String price;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        @Override
        public int getCode() {
            return 110;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {

    }
}
