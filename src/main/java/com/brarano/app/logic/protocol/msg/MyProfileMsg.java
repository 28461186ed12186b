/*
 * Fetches the signed-in user's profile with a request that has no parameters, under the hard-coded
 * code 105. The reply's Profile is read-only and exposes, through getters, state flags, counts, a
 * video URL, a bound invite code and VIP details.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 105 to the game server and its reply. */
public class MyProfileMsg {
    public static class Request extends BaseRequest {


        @Override
        public int getCode() {
            return 105;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private Profile data;

        public Profile getData() {
            return data;
        }
    }

    public static class Profile implements Serializable {
        /**
         * live_state and auth_state use underscores, unlike the other fields, and their getters
         * keep that spelling.
         */
        private int live_state;
        private int auth_state;
        /**
         * Integer rather than int, so it is null where nothing was assigned; unboxing it into an
         * int without a check throws NullPointerException.
         */
        private Integer agencyStatus;
        private String vcr_url;
        /**
         * A count kept as a String, while videoCount, giftCnt and followCount are ints.
         */
        private String appraise_cnt;
        private int videoCount;
        private int privateVideoCount;
        private int giftCnt;
        private int followCount;
        private String bindInvitecode;
        /**
         * A plain int that stays 0 when nothing is assigned; vipDesc beside it is text.
         */
        private int vipStatus;
        private String vipDesc;

        public int getLive_state() {
            return live_state;
        }

        public int getAuth_state() {
            return auth_state;
        }

        public Integer getAgencyStatus() {
            return agencyStatus;
        }

        public String getVcr_url() {
            return vcr_url;
        }

        public String getAppraise_cnt() {
            return appraise_cnt;
        }

        public int getVideoCount() {
            return videoCount;
        }

        public int getPrivateVideoCount() {
            return privateVideoCount;
        }

        public int getGiftCnt() {
            return giftCnt;
        }

        public int getFollowCount() {
            return followCount;
        }

        public String getBindInvitecode() {
            return bindInvitecode;
        }

        public int getVipStatus() {
            return vipStatus;
        }

        public String getVipDesc() {
            return vipDesc;
        }
    }
}
