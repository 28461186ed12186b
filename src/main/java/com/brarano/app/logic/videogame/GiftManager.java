/*
 * Keeps per-user counts of received gifts fetched from the server. requestGiftCount sends a
 * GiftCountMsg request with this object as its handler. The reply comes back through onMainThread,
 * which stores the count on success and then always posts a GiftEvent carrying code 151 and the
 * result. Subscribers read getGiftCount after that event, and until a successful reply arrives for
 * a uid it reports zero.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.net.RequestManager;

import org.greenrobot.eventbus.EventBus;

import com.brarano.app.logic.protocol.msg.GiftCountMsg;

import java.util.HashMap;
import java.util.Map;

/** Received-gift counts per user; GiftEvent 151 when one arrives, or with a pushed gift notice. */
public class GiftManager extends BaseLogic {
    public static class GiftEvent extends BaseEvent {
        public String uid;
        private GiftNotice gift;

        public GiftNotice getGift() {
            return gift;
        }
    }

    /** A gift someone sent to the user. */
    public static class GiftNotice implements java.io.Serializable {
        public String avatarUrl;
        public String message;
        public String giftUrl;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getMessage() {
            return message;
        }

        public String getGiftUrl() {
            return giftUrl;
        }
    }

    private static final GiftManager instance = new GiftManager();
    private final Map<String, Integer> counts = new HashMap<>();

    public static GiftManager getInstance() {
        return instance;
    }

    public void requestGiftCount(String uid) {
        GiftCountMsg.Request req = new GiftCountMsg.Request();
        req.uid = uid;
        RequestManager.getInstance().request(req, this);
    }

    /**
     * An unknown uid reads as 0 rather than null, so callers need no null check.
     */
    public int getGiftCount(String uid) {
        Integer count = counts.get(uid);
        return count == null ? 0 : count;
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.getData();
        // A missing result key counts as 1, a failure, and only 0 lets the count be stored.
        int result = data.getInt("result", 1);
        GiftCountMsg.Request req = (GiftCountMsg.Request) data.getSerializable("req");
        GiftCountMsg.Response resp = (GiftCountMsg.Response) data.getSerializable("resp");
        GiftEvent event = new GiftEvent();
        event.setWhat(151);
        event.setResult(result);
        // Without the original request the event goes out with no uid and nothing is cached.
        if (req != null) {
            event.uid = req.uid;
            if (result == 0 && resp != null && resp.data != null) {
                // The count arrives as text in resp.data. For example, "12" is stored as 12 under
                // req.uid, replacing any earlier count.
                counts.put(req.uid, Integer.parseInt(resp.data));
            }
        }
        EventBus.getDefault().post(event);
    }
}
