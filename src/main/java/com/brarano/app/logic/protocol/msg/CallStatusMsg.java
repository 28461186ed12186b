/*
 * Request 182 names one call by gid and reads back a CallState in data. A missing data object
 * parses to null, so check the common result before using it.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.CallState;
import java.io.Serializable;

/** Request 182 to the game server and its reply. */
public class CallStatusMsg {
    public static class Request extends BaseRequest {
        /**
         * gid is the only field sent, and it has a setter but no getter.
         */
        private String gid;

        public void setGid(String gid) {
            this.gid = gid;
        }

        @Override
        public int getCode() {
            return 182;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private CallState data;

        public CallState getData() {
            return data;
        }
    }
}
