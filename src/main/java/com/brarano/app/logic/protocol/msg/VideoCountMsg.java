/*
 * Sends request 222 for one videoId and gets back a Counts object that holds the praise and
 * comment totals as ints. Counts is Serializable, and both of its ints read 0 unless the reply
 * sets them.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

import java.io.Serializable;

/** The praise and comment counts of a video. */
public class VideoCountMsg {
    public static final int CODE = 222;

    public static class Request extends BaseRequest {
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
        public Counts data;
    }

    public static class Counts implements Serializable {
        public int praise;
        public int comments;
    }
}
