package com.brarano.app.ui.adapter.me;

/** A section header of the "Me" list (icon and title, not clickable). */
public class MeHeaderItem extends MeListItem {
}
