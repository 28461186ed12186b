package com.brarano.app.logic.videogame.model;

public class VgTag implements java.io.Serializable {
}
