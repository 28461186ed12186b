package com.brarano.app.logic.videogame.model;

/** A tag shown on a game/host card; same shape as an appraisal tag. */
public class VgTag extends HostTag {
}
