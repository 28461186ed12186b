package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

import java.io.Serializable;

/** The signed-in host's earnings of today: one record per incoming call, gift, private video sold and match. */
public class DailyEarnMsg {
    public static final int CODE = 319;
    public static final int CALL = 1;
    public static final int GIFT = 2;
    public static final int PRIVATE_VIDEO = 3;
    public static final int MATCH = 4;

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
        public Record[] data;
    }

    /** One record: its category, the other user, when, the diamonds it brought and, for a call, whether it was answered. */
    public static class Record implements Serializable {
        public int type;
        public String nickName;
        public String avatar;
        public long time;
        public int diamond;
        public boolean answered;
    }
}
