package com.brarano.app.logic.videogame.model;

public class VideoListItem implements java.io.Serializable {
}
