/*
 * Carries one call notice as public fields with matching getters and no logic, so any deserialiser
 * or caller can fill it directly.
 */
package com.brarano.app.logic.videogame.model;

/** A call notice from the server: type 1 = call accepted, 2 = call request; with both parties. */
public class CallNotice implements java.io.Serializable {
    /**
     * Only 1 and 2 are described above; nothing here rejects other values.
     */
    public int type;
    public int timer;
    public boolean rechargeCall;
    public String gameId;
    public String channelKey;
    public String notice;
    public String receptNotice;
    public boolean truthCall;
    /**
     * The from and to groups hold the two parties' id, nickname and avatar; only the from side
     * carries a price, kept as text.
     */
    public String fromUserId;
    public String fromNickName;
    public String fromAvatar;
    public String fromPrice;
    public String toUserId;
    public String toNickName;
    public String toAvatar;

    public int getType() { return type; }
    public int getTimer() { return timer; }
    public boolean isRechargeCall() { return rechargeCall; }
    public String getGameId() { return gameId; }
    public String getChannelKey() { return channelKey; }
    public String getNotice() { return notice; }
    public String getReceptNotice() { return receptNotice; }
    /**
     * A boolean getter named with get rather than is, unlike isRechargeCall.
     */
    public boolean getTruthCall() { return truthCall; }
    public String getFromUserId() { return fromUserId; }
    public String getFromNickName() { return fromNickName; }
    public String getFromAvatar() { return fromAvatar; }
    public String getFromPrice() { return fromPrice; }
    public String getToUserId() { return toUserId; }
    public String getToNickName() { return toNickName; }
    public String getToAvatar() { return toAvatar; }
}
