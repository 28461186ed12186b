/*
 * Sends request 230 with no fields and gets back a VipData. VipData groups two VipItem arrays,
 * items and cards, with an int vipLevel and a checkedIn flag, so a single reply fills both the
 * offer lists and the user's own VIP state.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

import java.io.Serializable;

/** The VIP offers and my VIP state. */
public class VipListMsg {
    public static final int CODE = 230;

    public static class Request extends BaseRequest {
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
        public VipData data;
    }

    public static class VipData implements Serializable {
        public com.brarano.app.logic.videogame.model.VipItem[] items;
        public com.brarano.app.logic.videogame.model.VipItem[] cards;
        public int vipLevel;
        public boolean checkedIn;
    }
}
