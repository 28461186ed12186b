/*
 * Request 201 sends no fields. Its reply's data is an array of GameInfo, which is null when the
 * server sends none, so a caller must check it before iterating.
 */
package com.brarano.app.logic.protocol;

import com.brarano.app.logic.videogame.model.GameInfo;
import java.io.Serializable;

/** Request 201 to the game server and its reply. */
public class RotationGamesProtocol {
    public static class Request extends BaseRequest {


        @Override
        public int getCode() {
            return 201;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private GameInfo[] data;

        public GameInfo[] getData() {
            return data;
        }
    }
}
