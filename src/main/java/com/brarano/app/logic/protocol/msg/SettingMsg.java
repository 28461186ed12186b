/*
 * Sends request 240 with an optional UserSettingModel.Setting and gets the same type back in the
 * reply's data, so one message pair serves both the read path and the save path. Both fields are
 * public and are set or read directly.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** Reads (setting = null) or saves my user settings. */
public class SettingMsg {
    public static final int CODE = 240;

    public static class Request extends BaseRequest {
        public com.brarano.app.logic.model.UserSettingModel.Setting setting;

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
        public com.brarano.app.logic.model.UserSettingModel.Setting data;
    }
}
