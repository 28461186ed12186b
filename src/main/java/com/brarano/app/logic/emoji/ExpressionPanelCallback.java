package com.brarano.app.logic.emoji;

/** Receives what happens on the emoji panel. */
public interface ExpressionPanelCallback {
}
