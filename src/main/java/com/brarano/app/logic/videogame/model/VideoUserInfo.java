package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

/** The sender shown on a video. */
public class VideoUserInfo implements Serializable {
    public String uid;
    public String nickname;
    public String avatar;
    public int gender;
    public String age;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
