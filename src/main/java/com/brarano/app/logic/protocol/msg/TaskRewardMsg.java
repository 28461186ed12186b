/*
 * Pairs request 119 with a reply that reports a diamond count as an int. The request carries a
 * taskId and a code string, both set through setters. taskId also has a getter, so code holding
 * the request can tell which task it was sent for.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 119 to the game server and its reply. */
public class TaskRewardMsg {
    public static class Request extends BaseRequest {
        private String taskId;
        private String code;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public int getCode() {
            return 119;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        /**
         * A primitive int, so it reads 0 unless the reply sets it.
         */
        private int diamond;

        public int getDiamond() {
            return diamond;
        }
    }
}
