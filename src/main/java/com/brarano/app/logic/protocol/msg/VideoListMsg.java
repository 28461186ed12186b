/*
 * Sends request 300 with four public strings and gets back an array of VideoListItem in data. type
 * carries the 1 or 2 from the class comment as a string, so a private list is requested with type
 * "2".
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** The videos of a user (type 1 public, 2 private). */
public class VideoListMsg {
    public static final int CODE = 300;

    public static class Request extends BaseRequest {
        public String uid;
        public String type;
        public String groupType;
        public String videoId;

        @Override
        public int getCode() {
            return CODE;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        public com.brarano.app.logic.videogame.model.VideoListItem[] data;
    }
}
