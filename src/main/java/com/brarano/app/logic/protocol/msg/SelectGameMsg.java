/*
 * Pairs request 87 with a reply whose data is a SmallGameInfo. The request's four strings, fid,
 * gameType, tid and gid, are private and can only be written through their setters, so they are
 * filled one by one before sending.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 87 to the game server and its reply. */
public class SelectGameMsg {
    public static class Request extends BaseRequest {
        private String fid;
        private String gameType;
        private String tid;
        private String gid;

        public void setFid(String fid) {
            this.fid = fid;
        }

        public void setGameType(String gameType) {
            this.gameType = gameType;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        @Override
        public int getCode() {
            return 87;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        /**
         * Typed as SmallGameInfo, which adds nothing to GameMessage, so this data has exactly the
         * fields of a game message.
         */
        public SmallGameInfo data;
    }
}
