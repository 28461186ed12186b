/*
 * Request 93 carries a string code and an ApplyInfo from MasterApplyMsg as its data. The reply has
 * only the common fields.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 93 to the game server and its reply. */
public class ApplyVideoMsg {
    public static class Request extends BaseRequest {
        private String code;
        private MasterApplyMsg.ApplyInfo data;

        public void setCode(String code) {
            this.code = code;
        }

        /**
         * Returns the held ApplyInfo itself, so a caller can fill it in place after setData, and
         * the changes go out with the request.
         */
        public MasterApplyMsg.ApplyInfo getData() {
            return data;
        }

        public void setData(MasterApplyMsg.ApplyInfo data) {
            this.data = data;
        }

        @Override
        public int getCode() {
            return 93;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {

    }
}
