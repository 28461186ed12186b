package com.brarano.app.logic.videogame.model;

public class VipItem implements java.io.Serializable {
}
