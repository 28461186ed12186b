package com.brarano.app.logic.videogame.model;

public class CallNotice implements java.io.Serializable {
}
