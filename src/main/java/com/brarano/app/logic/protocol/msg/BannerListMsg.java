/*
 * A string type chooses the page, and the reply fills data with BannerItem entries. All fields are
 * public and set directly, and getCode returns the shared CODE.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

/** The banners of one page. */
public class BannerListMsg {
    public static final int CODE = 304;

    public static class Request extends BaseRequest {
        public String type;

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
        public com.brarano.app.logic.http.bean.BannerData.BannerItem[] data;
    }
}
