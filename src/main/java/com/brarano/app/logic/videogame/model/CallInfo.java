package com.brarano.app.logic.videogame.model;

public class CallInfo implements java.io.Serializable {
}
