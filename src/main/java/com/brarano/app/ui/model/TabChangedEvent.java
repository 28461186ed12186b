package com.brarano.app.ui.model;

/** Posted when the Find page switches among Hot, New and Match. */
public class TabChangedEvent {
}
