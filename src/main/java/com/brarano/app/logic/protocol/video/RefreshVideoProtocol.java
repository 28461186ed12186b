/*
 * Sends request 134 with an int type and a page, and gets back a GameInfo array plus a hasMore
 * flag, each read through its own getter.
 */
package com.brarano.app.logic.protocol.video;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;
import com.brarano.app.logic.videogame.model.GameInfo;
import java.io.Serializable;

/** Request 134 to the game server and its reply. */
public class RefreshVideoProtocol {
    public static class Request extends BaseRequest {
        private int type;
        /**
         * Starts at 1 and has no setter, so every Request built from this class sends page 1.
         */
        private int page = 1;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPage() {
            return page;
        }

        @Override
        public int getCode() {
            return 134;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private GameInfo[] data;
        /**
         * Read through hasMore(). It is a primitive, so it is false unless the reply sets it.
         */
        private boolean hasMore;

        public GameInfo[] getData() {
            return data;
        }

        public boolean hasMore() {
            return hasMore;
        }
    }
}
