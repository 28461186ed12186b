package com.brarano.app.logic.videogame.model;

/** The last store purchase: product, order and whether it bought VIP. */
public class PurchaseInfo implements java.io.Serializable {
    public String sku;
    public String orderId;
    public boolean vip;

    public boolean isVip() { return vip; }
    public String getSku() { return sku; }
    public String getOrderId() { return orderId; }
}
