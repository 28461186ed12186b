package com.brarano.app.logic.model;

/** The choices offered by a list dialog or a notification. */
public class ChoiceItems {
    public static class ChoiceItem {
    }
}
