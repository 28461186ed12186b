/*
 * Carries one message's fields as public members with plain getters, plus nested sender,
 * attachment and media parts. The getters only return the fields, so a nested part that is null
 * stays null for the caller.
 */
package com.brarano.app.logic.message;

import java.io.Serializable;
import java.util.Map;

/**
 * One chat or notice message as the server stores and pushes it (Gson bean). Type 1 is text,
 * type 5 carries an image.
 */
public class ChatMessage implements Serializable {
    public String msgId;
    public int type;
    public String content;
    public String translateContent;
    public String thumbnailUrl;
    public long msgTime;
    public Sender sender;
    public Attach attach;
    public MediaInfo media;
    public boolean hasBuyPrivateVideo;
    public boolean hasSavedPrivateVideo;
    /**
     * Gson matches fields by name, so renaming any field here, such as this one, stops it from
     * being read.
     */
    public Map<String, String> extra_params_video_game;

    /**
     * The nested parts are static classes, so Gson can create them without an outer instance.
     */
    public static class Sender implements Serializable {
        public String userId;
        public String nickname;
        public String avatarId;
        public String countryName;
        public int gender;
    }

    public static class Attach implements Serializable {
        public String jumpui;
    }

    /**
     * This is separate from the message's own top-level thumbnailUrl.
     */
    public static class MediaInfo implements Serializable {
        public String thumbnailUrl;
        public String videoUrl;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getTranslateContent() {
        return translateContent;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Sender getSender() {
        return sender;
    }

    public Attach getAttach() {
        return attach;
    }

    public MediaInfo getMedia() {
        return media;
    }

    public boolean isHasBuyPrivateVideo() {
        return hasBuyPrivateVideo;
    }

    public boolean isHasSavedPrivateVideo() {
        return hasSavedPrivateVideo;
    }

    public Map<String, String> getExtra_params_video_game() {
        return extra_params_video_game;
    }
}
