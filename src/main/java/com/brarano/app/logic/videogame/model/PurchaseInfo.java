package com.brarano.app.logic.videogame.model;

public class PurchaseInfo implements java.io.Serializable {
}
