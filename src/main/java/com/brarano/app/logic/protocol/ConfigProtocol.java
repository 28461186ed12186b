/*
 * The request sends no fields. Overriding getResponseClass makes the reply parse as this Response,
 * which adds nothing to the common fields.
 */
package com.brarano.app.logic.protocol;

import java.io.Serializable;

/** Request 133 to the game server and its reply. */
public class ConfigProtocol {
    public static class Request extends BaseRequest {


        @Override
        public int getCode() {
            return 133;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {

    }
}
