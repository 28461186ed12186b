/*
 * Pairs request 89, which carries one num string with both a getter and a setter, with a reply
 * that declares no fields. Because num is a string, a count of 1 goes out as the text "1".
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 89 to the game server and its reply. */
public class UseCardMsg {
    public static class Request extends BaseRequest {
        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        @Override
        public int getCode() {
            return 89;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {

    }
}
