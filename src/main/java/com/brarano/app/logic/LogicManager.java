package com.brarano.app.logic;

import com.brarano.app.logic.videogame.model.RoomInfo;
import com.brarano.billing.BillingStandIn;

/** Entry to the services the match screen uses. */
public class LogicManager {
    private static final LogicManager INSTANCE = new LogicManager();

    private RoomInfo currentRoom;

    public static LogicManager getInstance() {
        return INSTANCE;
    }

    public BillingStandIn getPayService() {
        return PurchaseManager.getInstance().getBillingHelper();
    }

    /** The room of the running match, or null. */
    public RoomInfo getCurrentRoom() {
        return currentRoom;
    }
}
