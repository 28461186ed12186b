/*
 * Pairs request 118, sent with one code string, with a reply that returns an array of Task. Task
 * is an empty subclass of TaskResponse.Task, so each element has exactly that class's fields under
 * this message's own type name.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import com.brarano.app.logic.protocol.bean.TaskResponse;
import java.io.Serializable;

/** Request 118 to the game server and its reply. */
public class TaskListMsg {
    public static class Request extends BaseRequest {
        private String code;

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public int getCode() {
            return 118;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private Task[] data;

        public Task[] getData() {
            return data;
        }
    }

    public static class Task extends TaskResponse.Task {
    }
}
