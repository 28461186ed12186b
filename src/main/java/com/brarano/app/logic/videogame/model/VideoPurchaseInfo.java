package com.brarano.app.logic.videogame.model;

public class VideoPurchaseInfo implements java.io.Serializable {
}
