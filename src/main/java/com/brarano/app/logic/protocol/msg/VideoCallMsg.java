/*
 * Pairs request 85 (tid, fid and an int fromType) with a reply of three parts: CallData with room
 * and timing values, ErrorData with a tip, and a list of GameInfo hosts. CallData extends
 * GameRoomManager.GameRoomInfo and adds a user id, four int timers and a directCall flag. Its
 * setters also write fields inherited from that parent. ErrorData adds nothing to
 * GameRoomManager.WaitTip.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.net.bean.GameRoomManager;
import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.GameInfo;
import java.io.Serializable;
import java.util.ArrayList;

/** Request 85 to the game server and its reply. */
public class VideoCallMsg {
    public static class Request extends BaseRequest {
        private String tid;
        private String fid;
        /**
         * An int, so it goes out as 0 when setFromType is never called.
         */
        private int fromType;

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public void setFromType(int fromType) {
            this.fromType = fromType;
        }

        @Override
        public int getCode() {
            return 85;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private CallData data;
        /**
         * Typed as ErrorData, an empty WaitTip subclass, so it has exactly the fields of a wait
         * tip.
         */
        private ErrorData errdata;
        private ArrayList<GameInfo> hostList;

        public CallData getData() {
            return data;
        }

        public ErrorData getErrdata() {
            return errdata;
        }

        public ArrayList<GameInfo> getHostList() {
            return hostList;
        }
    }

    /**
     * Of its own six fields, only userId has a setter. callTime, timer, waitTime, expriseTime and
     * directCall are read-only here.
     */
    public static class CallData extends GameRoomManager.GameRoomInfo {
        private String userId;
        private int callTime;
        private int timer;
        private int waitTime;
        private int expriseTime;
        private boolean directCall;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getCallTime() {
            return callTime;
        }

        public int getTimer() {
            return timer;
        }

        public int getWaitTime() {
            return waitTime;
        }

        public int getExpriseTime() {
            return expriseTime;
        }

        public boolean isDirectCall() {
            return directCall;
        }
        /**
         * gameId, channelKey, notice, truthCall and remoteStream are not declared in CallData.
         * These five setters write the fields it inherits from GameRoomInfo, which must stay
         * visible to this subclass.
         */
        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public void setChannelKey(String channelKey) {
            this.channelKey = channelKey;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setTruthCall(boolean truthCall) {
            this.truthCall = truthCall;
        }

        public void setRemoteStream(String remoteStream) {
            this.remoteStream = remoteStream;
        }
    }

    /** The tip of a failed call. */
    public static class ErrorData extends GameRoomManager.WaitTip {
    }
}
