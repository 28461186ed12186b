package com.brarano.app.logic.videogame.model;

public class AccountStatus implements java.io.Serializable {
}
