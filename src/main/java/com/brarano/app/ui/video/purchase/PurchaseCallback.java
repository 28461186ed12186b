package com.brarano.app.ui.video.purchase;

/** Host of a {@link VipPurchaseFragment} that closes the panel itself (video player). */
public interface PurchaseCallback {

    void hideVipPurchase();
}
