package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

import java.io.Serializable;

/** The user's call records: type 0 incoming, 1 outgoing, 3 match calls. */
public class CallHistoryMsg {
    public static final int CODE = 450;

    public static class Request extends BaseRequest {
        public int type;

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

    /** One call: the other party, when it started and how long it lasted (ms, 0 = not connected). */
    public static class Record implements Serializable {
        public String uid;
        public String nickName;
        public String avatar;
        public long time;
        public long duration;
    }
}
