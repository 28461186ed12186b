package com.brarano.app.logic.videogame.model;

/** A comment left on a host (type 1 = praise). */
public class HostComment implements java.io.Serializable {
    public String headImg;
    public String nickName;
    public String keys;
    public String createTime;
    public String score;
    public int type;
}
