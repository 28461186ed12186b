/*
 * Holds one withdrawal: an int type, a PayPal account, an e-mail account and the diamond amount as
 * a string.
 */
package com.brarano.app.logic.protocol.msg;

import java.io.Serializable;

/** A withdrawal of diamonds to a PayPal account or an e-mail address. */
public class WithdrawInfo implements Serializable {
    private int type;
    private String paypalAccount;
    private String emailAccount;
    /**
     * Kept as a string. WithdrawMsg.Request.getDiamond turns it into an int.
     */
    private String diamond;

    public WithdrawInfo() {
    }

    public WithdrawInfo(int type) {
        this.type = type;
    }

    /**
     * Decides by the PayPal account alone, not by type: null or empty gives false, and any other
     * string gives true.
     */
    public boolean isPaypal() {
        return paypalAccount != null && !paypalAccount.isEmpty();
    }

    public String getPaypalAccount() {
        return paypalAccount;
    }

    public void setPaypalAccount(String paypalAccount) {
        this.paypalAccount = paypalAccount;
    }

    public void setEmailAccount(String emailAccount) {
        this.emailAccount = emailAccount;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }
}
