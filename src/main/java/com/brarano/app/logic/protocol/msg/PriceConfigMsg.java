/*
 * Fetches price settings with a request that has no parameters, under the hard-coded code 111. The
 * reply's PriceConfig extends ProfileManager.ProfileEvent, so it can be handled wherever a
 * ProfileEvent is expected. It adds read-only card bounds, game minute lengths, price text and a
 * switch value.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import com.brarano.app.logic.user.profile.ProfileManager;

/** Request 111 to the game server and its reply. */
public class PriceConfigMsg {
    public static class Request extends BaseRequest {


        @Override
        public int getCode() {
            return 111;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private PriceConfig data;

        public PriceConfig getData() {
            return data;
        }
    }

    public static class PriceConfig extends ProfileManager.ProfileEvent {
        /**
         * maxCard and minCard are ints with no ordering enforced here; check that minCard <=
         * maxCard before using them as a range.
         */
        private int maxCard;
        private int minCard;
        private String priceUnit;
        private int oneGameMin;
        private int firstGameMin;
        /**
         * Prices and their units are Strings, not numbers, so the caller shows them as text or
         * parses them.
         */
        private String firstPrice;
        private String firstPriceUnit;
        private String newPriceUnit;
        /**
         * The field and its getter getPriceSwicth keep this spelling.
         */
        private int priceSwicth;
        private String lvNum;

        public int getMaxCard() {
            return maxCard;
        }

        public int getMinCard() {
            return minCard;
        }

        public String getPriceUnit() {
            return priceUnit;
        }

        public int getOneGameMin() {
            return oneGameMin;
        }

        public int getFirstGameMin() {
            return firstGameMin;
        }

        public String getFirstPrice() {
            return firstPrice;
        }

        public String getFirstPriceUnit() {
            return firstPriceUnit;
        }

        public String getNewPriceUnit() {
            return newPriceUnit;
        }

        public int getPriceSwicth() {
            return priceSwicth;
        }

        public String getLvNum() {
            return lvNum;
        }
    }
}
