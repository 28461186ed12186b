package com.brarano.app.ui.widget;

import android.graphics.drawable.Drawable;

/** One entry of an ActionPopupMenu: an id, a title and an optional icon. */
public class PopupActionItem {

    private final int id;
    private final String title;
    private Drawable icon;

    public PopupActionItem(int id, String title, Drawable icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    int getId() {
        return id;
    }

    String getTitle() {
        return title;
    }

    Drawable getIcon() {
        return icon;
    }
}
