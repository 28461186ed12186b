package com.brarano.app.ui.adapter.me;

/** The promotion banner row of the "Me" list. */
public class CooperationItem extends MeListItem {
}
