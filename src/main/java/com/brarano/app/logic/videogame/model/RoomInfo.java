package com.brarano.app.logic.videogame.model;

public class RoomInfo implements java.io.Serializable {
}
