/*
 * Data for the top profile row. ProfileHolder loads the avatar from the avatar field, shows the
 * nickname and display id as given, and formats both counts into strings.
 */
package com.brarano.app.ui.adapter.me;

/** The profile row at the top of the "Me" list. */
public class MeProfileItem extends MeListItem {
    private String avatar;
    /**
     * ProfileHolder does not read this field.
     */
    private int userType;
    private String nickname;
    private String displayId;
    private int chatCount;
    private int callCount;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public int getChatCount() {
        return chatCount;
    }

    public void setChatCount(int chatCount) {
        this.chatCount = chatCount;
    }

    public int getCallCount() {
        return callCount;
    }

    public void setCallCount(int callCount) {
        this.callCount = callCount;
    }
}
