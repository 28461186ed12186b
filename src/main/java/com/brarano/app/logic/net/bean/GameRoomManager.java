/*
 * Holds two Serializable value beans for a call's game room. One is the room itself, with its ids,
 * notice, peer nickname, GameInfo and stream. The other is a tip for the waiting screen, with its
 * texts and an int resource id. Apart from the nickname setter, no shown method changes any field.
 */
package com.brarano.app.logic.net.bean;

import com.brarano.app.logic.videogame.model.GameInfo;

import java.io.Serializable;

/** Beans of a call's game room: the room itself and the tip shown while a call waits. */
public class GameRoomManager {
    public static class GameRoomInfo implements Serializable {
        protected String gameId;
        protected String channelKey;
        protected String notice;
        protected String nickName;
        protected GameInfo userInfo;
        protected String remoteStream;
        protected boolean virtalCall;
        protected boolean truthCall;

        public String getGameId() {
            return gameId;
        }

        public String getChannelKey() {
            return channelKey;
        }

        public String getNotice() {
            return notice;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public GameInfo getUserInfo() {
            return userInfo;
        }

        public String getRemoteStream() {
            return remoteStream;
        }

        public boolean isVirtalCall() {
            return virtalCall;
        }

        /**
         * Returns the truthCall field under a different name, so a search for the getter will not
         * find the field, and a search for the field will not find the getter.
         */
        public boolean isMatchTruthCall() {
            return truthCall;
        }
    }

    public static class WaitTip implements Serializable {
        private String title;
        private String subTitle;
        private int expressResId;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        /**
         * The value is 0 when the data leaves out the resource id.
         */
        public int getExpressResId() {
            return expressResId;
        }
    }
}
