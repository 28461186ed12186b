/*
 * Sends a single type_id under the hard-coded code 94 and expects a reply with no fields of its
 * own.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 94 to the game server and its reply. */
public class LiveStateMsg {
    public static class Request extends BaseRequest {
        /**
         * Named with an underscore, so its accessors are getType_id and setType_id; it stays 0
         * when never set.
         */
        private int type_id;

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        @Override
        public int getCode() {
            return 94;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {

    }
}
