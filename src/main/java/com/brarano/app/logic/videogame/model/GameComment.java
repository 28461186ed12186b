package com.brarano.app.logic.videogame.model;

public class GameComment implements java.io.Serializable {
}
