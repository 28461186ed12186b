package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** Tells the server the signed-in user is still online (sent by PingJobService). */
public class PingMsg {
    public static final int CODE = 400;

    public static class Request extends BaseRequest {
        /** 1 while the app is in the foreground, 0 in the background. */
        public int foreground;

        @Override
        public int getCode() {
            return CODE;
        }
    }
}
