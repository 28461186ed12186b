/*
 * Fetches recharge options with a request that has no parameters, under code 112; the reply's data
 * is an array of ProfileManager.ProfileEvent, the same base type PriceConfigMsg.PriceConfig
 * extends.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import com.brarano.app.logic.user.profile.ProfileManager;

/** Request 112 to the game server and its reply. */
public class RechargeConfigMsg {
    public static class Request extends BaseRequest {


        @Override
        public int getCode() {
            return 112;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        /**
         * Typed as the base class, so subclass fields are not reachable through it without a cast.
         */
        private ProfileManager.ProfileEvent[] data;

        public ProfileManager.ProfileEvent[] getData() {
            return data;
        }
    }
}
