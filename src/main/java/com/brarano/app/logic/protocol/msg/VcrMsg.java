/*
 * Pairs request 106, which carries one vcr_01 string with a getter and a setter, with a reply that
 * declares no fields of its own. The request sends nothing else.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 106 to the game server and its reply. */
public class VcrMsg {
    public static class Request extends BaseRequest {
        private String vcr_01;

        public String getVcr_01() {
            return vcr_01;
        }

        public void setVcr_01(String vcr_01) {
            this.vcr_01 = vcr_01;
        }

        @Override
        public int getCode() {
            return 106;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {

    }
}
