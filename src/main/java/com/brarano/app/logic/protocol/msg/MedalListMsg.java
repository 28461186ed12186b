/*
 * Fetches medals with a request that has no parameters, under the hard-coded code 126; the reply's
 * data is an array of Medal, each with an id, a name and an icon exposed through getters only.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import java.io.Serializable;

/** Request 126 to the game server and its reply. */
public class MedalListMsg {
    public static class Request extends BaseRequest {


        @Override
        public int getCode() {
            return 126;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private Medal[] data;

        public Medal[] getData() {
            return data;
        }
    }

    /**
     * Read-only from outside: there are no setters, so the fields hold what the reply carried, or
     * null where nothing was assigned.
     */
    public static class Medal implements Serializable {
        private String id;
        private String name;
        private String icon;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
