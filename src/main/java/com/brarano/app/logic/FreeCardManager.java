/*
 * Keeps my free-card offer from the server. The load is requested in getInstance, each time the
 * card is still missing. The card type and the received flag read 0 and false until a successful
 * reply stores a card.
 */
package com.brarano.app.logic;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.protocol.msg.FreeCardMsg;
import com.brarano.app.net.RequestManager;

/** My free-card offer (its type, and whether I received the card), loaded from the server. */
public class FreeCardManager extends BaseLogic {
    private static FreeCardManager instance;

    /**
     * Written only on the main thread when a reply arrives; each getter reads the field once, so
     * both of its checks use the same card.
     */
    private FreeCardMsg.FreeCard card;

    public static synchronized FreeCardManager getInstance() {
        if (instance == null) {
            instance = new FreeCardManager();
        }
        if (instance.card == null) {
            // Each getInstance call before the card arrives sends another request, so several
            // calls made close together can each send one.
            RequestManager.getInstance().request(new FreeCardMsg.Request(), instance);
        }
        return instance;
    }

    public int getCardType() {
        FreeCardMsg.FreeCard c = card;
        return c == null ? 0 : c.cardType;
    }

    public boolean hasReceivedCard() {
        FreeCardMsg.FreeCard c = card;
        return c != null && c.received;
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.peekData();
        // Only successful replies are used, and a failed reply leaves the card null, so the next
        // getInstance call asks again.
        if (msg.what == FreeCardMsg.CODE && data != null && data.getInt("result", 1) == 0) {
            FreeCardMsg.Response resp = (FreeCardMsg.Response) data.getSerializable("resp");
            if (resp != null && resp.data != null) {
                // A successful reply with no data also leaves any earlier card in place.
                card = resp.data;
            }
        }
    }
}
