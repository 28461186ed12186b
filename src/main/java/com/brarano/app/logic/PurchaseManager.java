/*
 * Runs a purchase through the billing helper and turns its callback into stored state, a server
 * request and an event. purchase hands the billing helper a listener that records the outcome as
 * lastPurchase and lastVideoPurchase. When the order is paid, the listener reports it to the
 * server with this object as the reply handler. It then posts a StringFlagModel whatever the
 * outcome. The server's reply arrives in onMainThread, which on result 0 refreshes the VIP list
 * and the user's own match info and posts VipEvent 80. The instance is created lazily under the
 * class lock.
 */
package com.brarano.app.logic;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.protocol.msg.PurchaseMsg;
import com.brarano.app.logic.videogame.model.PurchaseInfo;
import com.brarano.app.logic.videogame.model.VideoPurchaseInfo;
import com.brarano.app.net.RequestManager;
import com.brarano.app.ui.model.StringFlagModel;
import com.brarano.billing.BillingStandIn;

import org.greenrobot.eventbus.EventBus;

/**
 * Purchases through the billing service. A purchase the service confirms as paid is reported to
 * the server, which grants it; the outcome is posted as StringFlagModel (value = the screen that
 * started it, flag = paid).
 */
public class PurchaseManager extends BaseLogic {
    private static PurchaseManager instance;

    private PurchaseInfo lastPurchase;
    private VideoPurchaseInfo lastVideoPurchase;

    public static synchronized PurchaseManager getInstance() {
        if (instance == null) {
            instance = new PurchaseManager();
        }
        return instance;
    }

    public BillingStandIn getBillingHelper() {
        return BillingStandIn.get();
    }

    /** 2 when I am a VIP, else 0. */
    public int getVipState() {
        // Any nonzero level, including a negative one, maps to 2; level 0 maps to 0.
        return VipManager.getInstance().getVipLevel() != 0 ? 2 : 0;
    }

    public PurchaseInfo getLastPurchase() {
        return lastPurchase;
    }

    public VideoPurchaseInfo getLastVideoPurchase() {
        return lastVideoPurchase;
    }

    /** Buys productId (a VIP plan when vip); source names the screen waiting for the result. */
    public void purchase(Activity activity, String productId, final boolean vip, int requestCode, final String source) {
        getBillingHelper().purchase(activity, productId, requestCode, new BillingStandIn.Listener() {
            @Override
            public void onPurchaseResult(String productId, boolean paid, String orderNo) {
                PurchaseInfo info = new PurchaseInfo();
                info.sku = productId;
                info.orderId = orderNo;
                info.vip = vip;
                lastPurchase = info;
                VideoPurchaseInfo videoInfo = new VideoPurchaseInfo();
                videoInfo.productId = productId;
                videoInfo.orderNo = orderNo;
                videoInfo.paid = paid;
                lastVideoPurchase = videoInfo;
                // An unpaid outcome is still stored above and posted below, but nothing is sent to
                // the server.
                if (paid) {
                    PurchaseMsg.Request req = new PurchaseMsg.Request();
                    req.productId = productId;
                    req.orderNo = orderNo;
                    // This tells the server which kind of grant to make: a VIP plan sends "vip"
                    // and anything else sends "card".
                    req.kind = vip ? "vip" : "card";
                    RequestManager.getInstance().request(req, PurchaseManager.this);
                }
                StringFlagModel result = new StringFlagModel();
                result.value = source;
                result.flag = paid;
                EventBus.getDefault().post(result);
            }
        });
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.peekData();
        // A missing result key counts as failure, since the default is 1; only an explicit 0
        // triggers the refresh.
        if (msg.what == PurchaseMsg.CODE && data != null && data.getInt("result", 1) == 0) {
            VipManager.getInstance().requestVipList();
            com.brarano.app.logic.videogame.MatchStateManager.getInstance().refreshSelfInfo();
            EventBus.getDefault().post(new VipManager.VipEvent(80));
        }
    }
}
