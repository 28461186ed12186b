package com.brarano.app.logic.videogame.model;

/** A tag given to a host in an appraisal. */
public class HostTag implements java.io.Serializable {
    public String id;
    public String title;
}
