/*
 * Sends request 84, keyed by one tid string, and declares no reply class of its own.
 * getResponseClass returns UserDetailMsg.Response, so this reply has the same GameInfo data as
 * request 107.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 84 to the game server and its reply. */
public class ViewUserMsg {
    public static class Request extends BaseRequest {
        private String tid;

        public void setTid(String tid) {
            this.tid = tid;
        }

        @Override
        public int getCode() {
            return 84;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return UserDetailMsg.Response.class;
        }
    }
}
