/*
 * Pairs request 245, which carries the target language in to and the text to translate in text,
 * with a reply whose data is a Translation. Translation holds the resulting text with a translated
 * flag, so a caller can check the flag before treating the text as translated.
 */
package com.brarano.app.logic.protocol.msg;

import com.brarano.app.logic.protocol.BaseRequest;
import com.brarano.app.logic.protocol.BaseResponse;

import java.io.Serializable;

/** Translates a text into a language. */
public class TranslateMsg {
    public static final int CODE = 245;

    public static class Request extends BaseRequest {
        public String to;
        public String text;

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
        public Translation data;
    }

    public static class Translation implements Serializable {
        public String text;
        public boolean translated;
    }
}
