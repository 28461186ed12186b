package com.brarano.app.logic.videogame.model;

public class HostTag implements java.io.Serializable {
}
