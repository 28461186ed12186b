package com.brarano.app.logic.videogame.model;

public class HostComment implements java.io.Serializable {
}
