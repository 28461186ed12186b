/*
 * Request 95 sends the string ids fid, gid and tid and a typeId, and the reply carries only the
 * common fields. All four request fields have setters and no getters, so a built request cannot be
 * read back here.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 95 to the game server and its reply. */
public class CallReplyMsg {
    public static class Request extends BaseRequest {
        private String fid;
        private String gid;
        private String tid;
        /**
         * typeId is a String here, unlike the int typeId of CallConnectMsg, so the same value
         * reaches JSON in quotes.
         */
        private String typeId;

        public void setFid(String fid) {
            this.fid = fid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        @Override
        public int getCode() {
            return 95;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {

    }
}
