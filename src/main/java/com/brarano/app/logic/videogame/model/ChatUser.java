package com.brarano.app.logic.videogame.model;

public class ChatUser implements java.io.Serializable {
}
