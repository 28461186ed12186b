package com.brarano.app.logic.videogame.model;

/** A VIP / card plan on sale (Gson, from the VIP list reply). */
public class VipItem implements java.io.Serializable {
    public int id;
    public String name;
    public String price;
    public String productId;
    public boolean autoRenew;
    /** The cards in a card pack; 0 for a VIP plan. */
    public int count;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getPrice() { return price; }
    public String getProductId() { return productId; }
    public boolean isAutoRenew() { return autoRenew; }
    public int getCount() { return count; }
}
