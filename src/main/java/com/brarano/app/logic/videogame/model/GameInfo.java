package com.brarano.app.logic.videogame.model;

public class GameInfo implements java.io.Serializable {
}
