package com.brarano.app.logic.videogame.model;

import com.brarano.app.logic.message.ChatMessage;

import java.io.Serializable;

/** A video of a user's list (type "1" private, "2" public) or of a chat message. */
public class VideoListItem implements Serializable {
    public String id;
    public String type;
    public String thumbUrl;
    public String videoUrl;
    public boolean purchased;
    public VideoUserInfo sender;

    public static VideoListItem fromMessage(ChatMessage msg) {
        VideoListItem item = new VideoListItem();
        item.id = msg.msgId;
        item.type = "3";
        if (msg.media != null) {
            item.thumbUrl = msg.media.thumbnailUrl;
            item.videoUrl = msg.media.videoUrl;
        }
        item.purchased = msg.hasBuyPrivateVideo;
        if (msg.sender != null) {
            item.sender = new VideoUserInfo();
            item.sender.uid = msg.sender.userId;
            item.sender.nickname = msg.sender.nickname;
            item.sender.avatar = msg.sender.avatarId;
            item.sender.gender = msg.sender.gender;
        }
        return item;
    }

    public VideoUserInfo getSender() {
        return sender;
    }

    /** The key the purchase of this video is recorded under. */
    public String getVideoKey() {
        return id;
    }

    public boolean isPurchased() {
        return purchased;
    }

    /** Public videos are always open; private ones once bought. */
    public boolean isUnlocked() {
        return !"1".equals(type) || purchased;
    }

    public String getSenderUid() {
        return sender == null ? null : sender.uid;
    }

    public String getSenderName() {
        return sender == null ? null : sender.nickname;
    }
}
