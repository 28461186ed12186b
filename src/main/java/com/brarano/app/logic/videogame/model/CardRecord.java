package com.brarano.app.logic.videogame.model;

import java.io.Serializable;

/** One entry of the card spending records. */
public class CardRecord implements Serializable {
    public String id;
    public String title;
    public int count;
    public long time;
}
