/*
 * Sends a single string type under the hard-coded code 181 and expects a reply with no fields of
 * its own.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 181 to the game server and its reply. */
public class RecordSwitchMsg {
    public static class Request extends BaseRequest {
        /**
         * A String, not an int like LiveStateMsg's type_id; it stays null when setType is never
         * called.
         */
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public int getCode() {
            return 181;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {

    }
}
