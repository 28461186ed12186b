/*
 * Request 177 sends one user id in suid. The reply adds osLanguage next to the common fields, and
 * it is null when the server leaves it out.
 */
package com.brarano.app.logic.protocol;

import java.io.Serializable;

/** Request 177 to the game server and its reply. */
public class UserLanguageProtocol {
    public static class Request extends BaseRequest {
        /**
         * This is the only field the request sends, and it has both a getter and a setter.
         */
        private String suid;

        public String getSuid() {
            return suid;
        }

        public void setSuid(String suid) {
            this.suid = suid;
        }

        @Override
        public int getCode() {
            return 177;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private String osLanguage;

        public String getOsLanguage() {
            return osLanguage;
        }
    }
}
