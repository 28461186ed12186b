/*
 * Pairs request 179 with a reply that returns a string map plus a remoteStream string. The
 * request's fid, num, tid, gid and remoteStream are private and can only be written through
 * setters. The reply's two fields can only be read through getters.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;
import java.util.HashMap;

/** Request 179 to the game server and its reply. */
public class SendGiftMsg {
    public static class Request extends BaseRequest {
        private String fid;
        private String num;
        private String tid;
        private String gid;
        /**
         * Sent with the gift. The reply has its own field of the same name, which is read through
         * getRemoteStream and is separate from this one.
         */
        private String remoteStream;

        public void setFid(String fid) {
            this.fid = fid;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setRemoteStream(String remoteStream) {
            this.remoteStream = remoteStream;
        }

        @Override
        public int getCode() {
            return 179;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private HashMap<String, String> data;
        /**
         * Starts null and nothing in this class assigns it, so its value comes only from how the
         * reply is filled.
         */
        private String remoteStream;

        public HashMap<String, String> getData() {
            return data;
        }

        public String getRemoteStream() {
            return remoteStream;
        }
    }
}
