package com.brarano.app.logic.videogame.model;

public class GiftItem implements java.io.Serializable {
}
