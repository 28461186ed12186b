package com.brarano.app.logic;

import com.brarano.app.logic.videogame.model.VideoPurchaseInfo;
import com.brarano.billing.BillingStandIn;

/** The signed-in user's purchases of private videos. */
public class UserManager {
    public static final int REQUEST_CODE_PAY = 10002;

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public BillingStandIn getLoginCallback() {
        return PurchaseManager.getInstance().getBillingHelper();
    }

    /** The outcome of the last purchase. */
    public VideoPurchaseInfo getPurchaseInfo() {
        return PurchaseManager.getInstance().getLastVideoPurchase();
    }
}
