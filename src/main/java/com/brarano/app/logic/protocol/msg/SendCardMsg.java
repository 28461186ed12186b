/*
 * Pairs request 88 with a reply whose data is a string-to-string map. The request's fid, num, tid
 * and gid are set through setters. num is a string, not a number, so a count of 3 goes out as the
 * text "3".
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;
import java.util.HashMap;

/** Request 88 to the game server and its reply. */
public class SendCardMsg {
    public static class Request extends BaseRequest {
        private String fid;
        private String num;
        private String tid;
        private String gid;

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

        @Override
        public int getCode() {
            return 88;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        /**
         * Starts null and nothing in this class assigns it, so getData returns null unless the
         * reply fills the map.
         */
        private HashMap<String, String> data;

        public HashMap<String, String> getData() {
            return data;
        }
    }
}
