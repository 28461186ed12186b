/*
 * Four public strings name the purchase type, the video and both users, and they go out under
 * CODE. The reply's data is a VideoPurchaseInfo and is null when the server sends none. A failed
 * purchase therefore shows only in the common result fields.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** Unlock a private video with cards; the server spends the buyer's balance. */
public class BuyVideoMsg {
    public static final int CODE = 301;

    public static class Request extends BaseRequest {
        public String type;
        public String videoId;
        public String receiverUid;
        public String senderUid;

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
        public com.brarano.app.logic.videogame.model.VideoPurchaseInfo data;
    }
}
