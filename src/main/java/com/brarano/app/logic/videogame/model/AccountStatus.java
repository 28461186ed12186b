package com.brarano.app.logic.videogame.model;

/** Balance and host-authorisation state of the own account. */
public class AccountStatus implements java.io.Serializable {
    public int diamond;
    public int authState;

    public int getDiamond() { return diamond; }
    public int getAuthState() { return authState; }
}
