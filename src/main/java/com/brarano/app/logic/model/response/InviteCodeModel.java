package com.brarano.app.logic.model.response;

import java.io.Serializable;

/** My invite information: the code I entered and the cards an invite earns. */
public class InviteCodeModel {
    public static class Info implements Serializable {
        private String inviteCode;
        private int cardCount;

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public int getCardCount() {
            return cardCount;
        }
    }
}
