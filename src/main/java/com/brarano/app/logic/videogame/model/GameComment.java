package com.brarano.app.logic.videogame.model;

/** A comment left after a game call. */
public class GameComment extends HostComment {
}
