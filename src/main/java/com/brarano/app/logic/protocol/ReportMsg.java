/*
 * Builds a report from five string fields that are set one by one, then sends it under code 91.
 * The reply carries only the common result, errcode and msg. No setter checks, trims or limits its
 * argument, so any field never set stays null in the request.
 */
package com.brarano.app.logic.protocol;

import java.io.Serializable;

/** Request 91 to the game server and its reply. */
public class ReportMsg {
    public static class Request extends BaseRequest {
        private String uid;
        private String reason;
        private String fromType;
        private String type;
        private String content;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setFromType(String fromType) {
            this.fromType = fromType;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * The request number is fixed at 91 and does not depend on the type or fromType values set
         * above.
         */
        @Override
        public int getCode() {
            return 91;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {

    }
}
