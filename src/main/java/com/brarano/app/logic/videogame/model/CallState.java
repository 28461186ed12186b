package com.brarano.app.logic.videogame.model;

public class CallState implements java.io.Serializable {
}
