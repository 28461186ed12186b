/*
 * Carries one in-call game or gift message as a plain Serializable bean that Gson fills field by
 * field and that is passed around whole. Identity and media fields are public and read directly,
 * while counters, flags and the two score arrays are private and reached through accessors. No
 * method checks or derives anything: each getter returns the stored value as it is, and a field
 * the JSON leaves out keeps Java's default of null, 0 or false.
 */
package com.brarano.app.logic.net.bean;

import java.io.Serializable;

/** An in-call mini game / gift message exchanged through the chat extras (Gson bean). */
public class GameMessage implements Serializable {
    public String gid;
    public String vgId;
    public int gT;
    public String giftId;
    public String fid;
    public String imageUrl;
    public String animationUrl;
    public String offset;
    public boolean isWin;
    public int rank;
    private int timer;
    private int acT;
    private int diamond;
    private Integer[] myGameData;
    private Integer[] otherGameData;
    private int gCount;
    private int cPoint;
    private boolean bSmallGamePlaying;
    private boolean selfStart;
    private String senderId;

    public int getTimer() {
        return timer;
    }

    public int getAcT() {
        return acT;
    }

    public void setAcT(int acT) {
        this.acT = acT;
    }

    public void setgCount(int gCount) {
        this.gCount = gCount;
    }

    public void setcPoint(int cPoint) {
        this.cPoint = cPoint;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public int getgT() {
        return gT;
    }

    public int getDiamond() {
        return diamond;
    }

    /**
     * Returns the array the bean itself holds, so a caller that changes an element also changes
     * this message. The value is null when the JSON carried no array.
     */
    public Integer[] getMyGameData() {
        return myGameData;
    }

    public Integer[] getOtherGameData() {
        return otherGameData;
    }

    public int getgCount() {
        return gCount;
    }

    public int getcPoint() {
        return cPoint;
    }

    public boolean isbSmallGamePlaying() {
        return bSmallGamePlaying;
    }

    public void setbSmallGamePlaying(boolean bSmallGamePlaying) {
        this.bSmallGamePlaying = bSmallGamePlaying;
    }

    public boolean isSelfStart() {
        return selfStart;
    }

    public String getSenderId() {
        return senderId;
    }

    /**
     * Reads the same field as the public isWin, so the two always agree.
     */
    public boolean isWin() {
        return isWin;
    }
}
