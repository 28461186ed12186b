package com.brarano.app.logic.videogame.model;

public class AppraiseTagGroup implements java.io.Serializable {
}
