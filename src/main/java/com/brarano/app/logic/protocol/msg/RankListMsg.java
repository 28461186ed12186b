package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** A rank list (type 1 normal, 2 rich) for a period (1 day, 2 week, 3 total). */
public class RankListMsg {
    public static final int CODE = 306;

    public static class Request extends BaseRequest {
        public String type;
        public String period;
        /** How often the lists had been dropped when it was sent; not sent to the server. */
        public transient int drops;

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
        public com.brarano.app.logic.videogame.model.GameInfo[] data;
    }
}
