/*
 * Request 100 sends no fields. The reply's data is a CardReward holding a user id and an int card
 * count, and the count is 0 when absent.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 100 to the game server and its reply. */
public class CardRewardMsg {
    public static class Request extends BaseRequest {


        @Override
        public int getCode() {
            return 100;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private CardReward data;

        public CardReward getData() {
            return data;
        }
    }

    public static class CardReward implements Serializable {
        private String uId;
        private int cardCount;

        public int getCardCount() {
            return cardCount;
        }

        /**
         * The getter keeps the lower-case u of the uId field, and Gson maps that field from the
         * JSON key uId by default.
         */
        public String getuId() {
            return uId;
        }
    }
}
