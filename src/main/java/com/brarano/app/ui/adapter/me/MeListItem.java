/*
 * Base row data shared by every "Me" row: an icon resource, a title and a divider flag.
 */
package com.brarano.app.ui.adapter.me;

/** A row of the "Me" list; the item type tells MeFragment which row was clicked. */
public class MeListItem {
    /**
     * The adapter does not read this value; it is kept for the click handler.
     */
    private int itemType;
    /**
     * A drawable resource id. 0 means no icon, and RowHolder hides the icon view for it.
     */
    private int icon;
    private String title;
    private boolean dividerVisible;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDividerVisible() {
        return dividerVisible;
    }

    public void setDividerVisible(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
    }
}
