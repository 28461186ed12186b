package com.brarano.app.logic.videogame.model;

public class VideoUserInfo implements java.io.Serializable {
}
