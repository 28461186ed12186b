/*
 * Collects files under string keys, together with a format byte and a head-image flag, in a
 * request with code 113. The reply is then reduced to one link. The chat message is transient, so
 * it stays with the in-memory request and is not serialised with it. getLink reads the nested
 * data.url and returns null when data is absent.
 */
package com.brarano.app.logic.protocol;

import com.brarano.app.logic.message.ChatMessage;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** Upload of a file (POST /upload); the reply's data.url is the stored file's link. */
public class UploadFile {
    public static class Request extends BaseRequest {
        private byte format;
        private boolean headImage;
        private transient ChatMessage msg;
        /**
         * Keys are unique, so adding a second file under the same key replaces the first.
         */
        private HashMap<String, File> params = new HashMap<>();

        public void setFormat(byte format) {
            this.format = format;
        }

        public void addParams(String key, File file) {
            params.put(key, file);
        }

        /**
         * Returns the live map, not a copy, so any change made through it alters the request.
         */
        public Map<String, File> getParams() {
            return params;
        }

        public void setHeadImage(boolean headImage) {
            this.headImage = headImage;
        }

        public boolean isHeadImage() {
            return headImage;
        }

        public ChatMessage getMsg() {
            return msg;
        }

        public void setMsg(ChatMessage msg) {
            this.msg = msg;
        }

        @Override
        public int getCode() {
            return 113;
        }

        @Override
        public Class<? extends BaseResponse> getResponseClass() {
            return Response.class;
        }
    }

    public static class Response extends BaseResponse {
        private Link data;

        public String getLink() {
            return data == null ? null : data.url;
        }
    }

    public static class Link implements Serializable {
        private String url;
    }
}
