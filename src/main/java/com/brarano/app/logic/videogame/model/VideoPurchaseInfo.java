package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

/** The outcome of a video purchase. */
public class VideoPurchaseInfo implements Serializable {
    public boolean paid;
    public String productId;
    public String orderNo;

    public boolean isPaid() {
        return paid;
    }

    public String getProductId() {
        return productId;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
