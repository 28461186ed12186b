/*
 * Holds the VIP catalog and the user's VIP state, filled from server replies, and starts
 * purchases. requestVipList, requestPayChannels and checkIn send requests with this object as the
 * handler. onMainThread stores each successful reply, then posts a VipEvent even when the request
 * failed, so listeners must reread the getters. pay forwards to PurchaseManager, whose granted
 * purchase in turn calls requestVipList to refresh this state.
 */
package com.brarano.app.logic;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.protocol.msg.CheckInMsg;
import com.brarano.app.logic.protocol.msg.PayChannelMsg;
import com.brarano.app.logic.protocol.msg.VipListMsg;
import com.brarano.app.logic.protocol.pay.PayChannelList;
import com.brarano.app.logic.videogame.model.VipItem;
import com.brarano.app.net.RequestManager;
import com.brarano.billing.BillingStandIn;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * VIP plans, my VIP level, the daily check-in and buying a plan. Posts VipEvent 156 (plans),
 * 103 (pay channels), 188 (check-in) and 80 (my state changed by a purchase).
 */
public class VipManager extends BaseLogic {
    public static final int REQUEST_CODE = 10001;

    private static VipManager instance;

    /**
     * Null until the first successful plan list arrives.
     */
    private VipItem[] vipItems;
    private VipItem[] cardItems;
    private List<PayChannelList.PayChannel> payChannels = new ArrayList<>();
    /**
     * Zero means no VIP; PurchaseManager reads it through getVipLevel.
     */
    private int vipLevel;
    private boolean checkedIn;
    /**
     * Once set, it overrides every later item's own product in pay.
     */
    private String productId;

    public static synchronized VipManager getInstance() {
        if (instance == null) {
            instance = new VipManager();
        }
        return instance;
    }

    public void requestVipList() {
        RequestManager.getInstance().request(new VipListMsg.Request(), this);
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public boolean isCheckedIn() {
        return checkedIn;
    }

    public void checkIn() {
        RequestManager.getInstance().request(new CheckInMsg.Request(), this);
    }

    public VipItem[] getVipItems() {
        return vipItems;
    }

    /** The card packs on sale (they come with the VIP plans). */
    public VipItem[] getCardItems() {
        return cardItems;
    }

    public void requestPayChannels(String id) {
        PayChannelMsg.Request req = new PayChannelMsg.Request();
        req.id = id;
        RequestManager.getInstance().request(req, this);
    }

    public List<PayChannelList.PayChannel> getPayChannels() {
        return payChannels;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /** Buys the plan or card pack chosen with setProductId (or the item's own product). */
    public void pay(VipItem item, Object channelType, Object channelEType, Activity activity) {
        // An item with count 0 is bought as a VIP plan and any other as a card pack; the request
        // code and screen tag go along for the result.
        String product = productId != null ? productId : item.getProductId();
        PurchaseManager.getInstance().purchase(activity, product, item.getCount() == 0, REQUEST_CODE, source(activity));
    }

    /** The result's tag that the screen the purchase runs in waits for. */
    private static String source(Activity activity) {
        // Example: a purchase from CallChatActivity posts its StringFlagModel with value
        // "CALL_CHAT"; any screen not listed gets "VIP_CENTER".
        if (activity instanceof com.brarano.app.ui.videogame.CallChatActivity) {
            return "CALL_CHAT";
        }
        if (activity instanceof com.brarano.app.ui.videogame.VideoPlayerActivity) {
            return "VPRIVATE_VIDEO";
        }
        return "VIP_CENTER";
    }

    public BillingStandIn getPayHelper() {
        return PurchaseManager.getInstance().getBillingHelper();
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.peekData();
        if (data == null) {
            return;
        }
        int result = data.getInt("result", 1);
        switch (msg.what) {
            case VipListMsg.CODE: {
                VipListMsg.Response resp = (VipListMsg.Response) data.getSerializable("resp");
                if (result == 0 && resp != null && resp.data != null) {
                    vipItems = resp.data.items;
                    cardItems = resp.data.cards;
                    vipLevel = resp.data.vipLevel;
                    // The four fields are replaced together only on success; on failure the old
                    // values stay.
                    checkedIn = resp.data.checkedIn;
                }
                EventBus.getDefault().post(new VipEvent(156));
                break;
            }
            case PayChannelMsg.CODE: {
                PayChannelMsg.Response resp = (PayChannelMsg.Response) data.getSerializable("resp");
                if (result == 0 && resp != null && resp.data != null) {
                    // The array is copied into a new list that replaces the old one, so a list
                    // already handed out by getPayChannels is left as it was.
                    payChannels = new ArrayList<>(Arrays.asList(resp.data));
                }
                EventBus.getDefault().post(new VipEvent(103));
                break;
            }
            case CheckInMsg.CODE:
                if (result == 0) {
                    // A failed check-in leaves the flag as it was; event 188 is posted either way.
                    checkedIn = true;
                }
                EventBus.getDefault().post(new VipEvent(188));
                break;
        }
    }

    public static class VipEvent {
        private final int code;

        /**
         * Only classes in this package can create the event, as PurchaseManager does with code 80.
         */
        VipEvent(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
