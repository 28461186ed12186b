package com.brarano.app.ui.video.purchase;

/** Host of a {@link VipPurchaseFragment} on the call screen. */
public interface VipPurchaseListener {

    /** The panel's close button was tapped. */
    void onVipPurchaseClose();

    /** The scene reported with the purchase. */
    int getPurchaseScene();
}
