/*
 * Holds one chat peer's identity and unread state; it can be built from a GameInfo card.
 */
package com.brarano.app.logic.videogame.model;

import java.io.Serializable;
import java.util.List;

/** A chat peer (Gson bean). */
public class ChatUser implements Serializable {
    private String uid;
    private String name;
    private String avatar;
    private int userState;
    /**
     * A public count kept next to unreadIds; nothing here keeps the two in step.
     */
    public int unread;
    /** The unread messages a session list counted: their pushes may come after it. */
    public List<String> unreadIds;

    /**
     * Copies id, nickname, avatar and user state from the card; unread stays 0 and unreadIds null,
     * and a null card throws NullPointerException.
     */
    public static ChatUser fromUserInfo(GameInfo info) {
        ChatUser user = new ChatUser();
        user.uid = info.getUserId();
        user.name = info.getNickName();
        user.avatar = info.getAvatar();
        user.userState = info.getUserState();
        return user;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }
}
