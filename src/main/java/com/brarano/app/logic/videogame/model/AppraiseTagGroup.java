package com.brarano.app.logic.videogame.model;

/** Appraisal tags for one gender and kind (type 1 praise, 0 diss). */
public class AppraiseTagGroup implements java.io.Serializable {
    public int gender;
    public int type;
    public HostTag[] tags;
}
