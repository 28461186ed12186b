/*
 * Pairs request 107, keyed by one tid string, with a reply whose data is a single GameInfo, read
 * through getData. ViewUserMsg reuses this Response class for request 84, so changing its fields
 * changes both replies.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.GameInfo;
import java.io.Serializable;

/** Request 107 to the game server and its reply. */
public class UserDetailMsg {
    public static class Request extends BaseRequest {
        private String tid;

        public void setTid(String tid) {
            this.tid = tid;
        }

        @Override
        public int getCode() {
            return 107;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private GameInfo data;

        public GameInfo getData() {
            return data;
        }
    }
}
