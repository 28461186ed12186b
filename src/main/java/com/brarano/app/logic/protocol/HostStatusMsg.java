/*
 * The request sends no fields. Because getResponseClass names the nested Response, the reply's
 * data object is read as a CallNotice. That value is null when the reply leaves it out.
 */
package com.brarano.app.logic.protocol;

import com.brarano.app.logic.videogame.model.CallNotice;
import java.io.Serializable;

/** Request 131 to the game server and its reply. */
public class HostStatusMsg {
    public static class Request extends BaseRequest {


        @Override
        public int getCode() {
            return 131;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private CallNotice data;

        public CallNotice getData() {
            return data;
        }
    }
}
