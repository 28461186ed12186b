package com.brarano.app.ui.video.purchase;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.brarano.app.logic.VipManager;
import com.brarano.app.logic.videogame.model.VipItem;
import com.brarano.app.ui.card.CardPurchaseFragment;

/**
 * VIP purchase panel: the purchase list of {@link CardPurchaseFragment} with a close button that
 * reports to the listener or callback. {@link #isUpgraded()} tells whether the user became VIP
 * while it was open.
 */
public class VipPurchaseFragment extends CardPurchaseFragment {

    private VipPurchaseListener listener;
    private PurchaseCallback callback;
    private boolean virtualCall;
    private int startLevel = -1;

    public static VipPurchaseFragment newInstance(String uid, String scene) {
        return withArgs(new VipPurchaseFragment(), uid, scene);
    }

    public void setListener(VipPurchaseListener listener) {
        this.listener = listener;
    }

    public void setCallback(PurchaseCallback callback) {
        this.callback = callback;
    }

    /** A virtual call asks for VIP before it goes on: the panel is then shown after the answer. */
    public void setVirtualCall(boolean virtualCall) {
        this.virtualCall = virtualCall;
    }

    public boolean isVirtualCall() {
        return virtualCall;
    }

    public boolean isUpgraded() {
        int level = VipManager.getInstance().getVipLevel();
        return startLevel == 0 && level != 0;
    }

    @Override
    protected VipItem[] getItems() {
        return VipManager.getInstance().getVipItems();
    }

    @Override
    protected View createHeader(LayoutInflater inflater) {
        if (startLevel < 0) {
            startLevel = VipManager.getInstance().getVipLevel();
        }
        Button close = new Button(inflater.getContext());
        close.setText("X");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVipPurchaseClose();
                }
                if (callback != null) {
                    callback.hideVipPurchase();
                }
            }
        });
        return close;
    }

    @Override
    protected void onPurchaseStateChanged() {
        super.onPurchaseStateChanged();
        if (isUpgraded() && listener != null) {
            listener.onVipPurchaseClose();
        }
    }
}
