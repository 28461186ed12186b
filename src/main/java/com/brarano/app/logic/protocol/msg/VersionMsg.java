/*
 * Sends request 265 with the app's own versionCode as an int and gets back a
 * VersionManager.VersionInfo in data. If versionCode is never set, it goes out as 0.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** The latest app version. */
public class VersionMsg {
    public static final int CODE = 265;

    public static class Request extends BaseRequest {
        public int versionCode;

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
        public com.brarano.app.logic.VersionManager.VersionInfo data;
    }
}
