/*
 * Sends request 195 carrying five strings (campaign, adset, ad, adaccount and targetUrl) and a
 * long createTime, and expects a reply that declares no fields. Each request field is private and
 * written only through its own setter, so a caller fills them one by one before sending.
 */
package com.brarano.app.logic.protocol.stats;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 195 to the game server and its reply. */
public class RetentionCollect {
    public static class Request extends BaseRequest {
        private String campaign;
        private String adset;
        private String ad;
        private String adaccount;
        private String targetUrl;
        /**
         * A long, so if it is never set it goes out as 0. This class does not fix its unit.
         */
        private long createTime;

        public void setCampaign(String campaign) {
            this.campaign = campaign;
        }

        public void setAdset(String adset) {
            this.adset = adset;
        }

        public void setAd(String ad) {
            this.ad = ad;
        }

        public void setAdaccount(String adaccount) {
            this.adaccount = adaccount;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        @Override
        public int getCode() {
            return 195;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {

    }
}
