/*
 * Pairs request 90, whose fid, gid and tid strings are filled through setters before sending, with
 * a reply type that declares no fields. getCode gives the fixed number and getResponseClass names
 * Response, so a sender can learn both from a Request instance alone.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 90 to the game server and its reply. */
public class RejectCallMsg {
    public static class Request extends BaseRequest {
        private String fid;
        private String gid;
        private String tid;

        public void setFid(String fid) {
            this.fid = fid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        @Override
        public int getCode() {
            return 90;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {

    }
}
