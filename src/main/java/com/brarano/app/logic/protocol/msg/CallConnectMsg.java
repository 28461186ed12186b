/*
 * Request 180 sends the ids fid, gid and tid, an int typeId and the remote stream name. The reply
 * has no success data. Beside the common fields, it holds only an ErrorData from VideoCallMsg in
 * errdata.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 180 to the game server and its reply. */
public class CallConnectMsg {
    public static class Request extends BaseRequest {
        private String fid;
        private String gid;
        private String tid;
        /**
         * typeId is an int here, while CallReplyMsg sends typeId as a String, so the two go into
         * JSON as a number and as a string.
         */
        private int typeId;
        private String remoteStream;

        public void setFid(String fid) {
            this.fid = fid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        /**
         * tid is the only id with a getter, so a caller can read it back from a request it has
         * built.
         */
        public String getTid() {
            return tid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public void setRemoteStream(String remoteStream) {
            this.remoteStream = remoteStream;
        }

        @Override
        public int getCode() {
            return 180;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private VideoCallMsg.ErrorData errdata;

        /**
         * The value is null when the reply carries no errdata.
         */
        public VideoCallMsg.ErrorData getErrdata() {
            return errdata;
        }
    }
}
