package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 184 to the game server and its reply: the call going on, or else a random match. */
public class CallDetailMsg {
    public static class Request extends BaseRequest {
        /** Only the call going on: no random match is started. */
        private boolean roomState;

        public void setRoomState(boolean roomState) {
            this.roomState = roomState;
        }

        @Override
        public int getCode() {
            return 184;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private VideoCallMsg.CallData data;
        private VideoCallMsg.ErrorData errdata;

        public VideoCallMsg.CallData getData() {
            return data;
        }

        public VideoCallMsg.ErrorData getErrdata() {
            return errdata;
        }
    }
}
