/*
 * Request 101 sends nothing. The reply nests the number under data.cardCount, so reading it takes
 * getData().getCardCount() with a null check on data. A missing data object leaves it null, while
 * a missing count reads as 0.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 101 to the game server and its reply. */
public class CardCountMsg {
    public static class Request extends BaseRequest {


        @Override
        public int getCode() {
            return 101;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private CardCount data;

        public CardCount getData() {
            return data;
        }
    }

    public static class CardCount implements Serializable {
        private int cardCount;

        public int getCardCount() {
            return cardCount;
        }
    }
}
