/*
 * Request 109 carries one boxed Boolean. If it is never set, it stays null rather than false, so
 * it can go out as a third state.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 109 to the game server and its reply. */
public class BroadcastSwitchMsg {
    public static class Request extends BaseRequest {
        private Boolean bBroadCast;

        public Boolean getbBroadCast() {
            return bBroadCast;
        }

        /**
         * The setter capitalises the B while the getter does not, so tools that pair bean
         * accessors by name may not match the two.
         */
        public void setBBroadCast(Boolean bBroadCast) {
            this.bBroadCast = bBroadCast;
        }

        @Override
        public int getCode() {
            return 109;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {

    }
}
