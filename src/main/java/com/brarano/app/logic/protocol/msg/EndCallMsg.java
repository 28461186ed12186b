/*
 * Builds a call-ending request through setters only, since its fields are private and have no
 * getters. The reply is mapped into an error record shared with VideoCallMsg and a list of hosts.
 * The code is the literal 86 rather than a CODE constant, so other classes cannot refer to it by
 * name.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.GameInfo;
import java.io.Serializable;
import java.util.ArrayList;

/** Request 86 to the game server and its reply. */
public class EndCallMsg {
    public static class Request extends BaseRequest {
        private String fid;
        private String gid;
        private String tid;
        /**
         * Call status and type id are plain ints whose meaning the server decides; both stay 0
         * when their setters are never called.
         */
        private int callStatus;
        private int typeId;

        public void setFid(String fid) {
            this.fid = fid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setCallStatus(int callStatus) {
            this.callStatus = callStatus;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        @Override
        public int getCode() {
            return 86;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private VideoCallMsg.ErrorData errdata;
        /**
         * No setter exists, so this stays null unless it is filled from the reply; check it before
         * iterating.
         */
        private ArrayList<GameInfo> hostList;

        public VideoCallMsg.ErrorData getErrdata() {
            return errdata;
        }

        public ArrayList<GameInfo> getHostList() {
            return hostList;
        }
    }
}
