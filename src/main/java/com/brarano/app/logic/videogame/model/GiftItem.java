package com.brarano.app.logic.videogame.model;

/** A gift of the catalogue. */
public class GiftItem implements java.io.Serializable {
    public String giftId;
    public String name;
    public String iconUrl;
    public String animationUrl;
    public int price;
}
