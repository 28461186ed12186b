/*
 * Request 121 sends the invite code held in inviteCode. The reply adds an int offset next to the
 * common fields.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 121 to the game server and its reply. */
public class BindInviteMsg {
    public static class Request extends BaseRequest {
        private String inviteCode;

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        /**
         * Returns the request number, not the invite code. Read the invite code through
         * getInviteCode.
         */
        @Override
        public int getCode() {
            return 121;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private int offset;

        /**
         * The value is 0 when the reply carries no offset.
         */
        public int getOffset() {
            return offset;
        }
    }
}
