package com.brarano.app.logic.videogame.model;

public class TagGroup implements java.io.Serializable {
}
