/*
 * Holds one plain "Me" row. RowHolder reads its value text, arrow, switch, red dot, highlight and
 * clickable flag each time the row is bound.
 */
package com.brarano.app.ui.adapter.me;

/** A plain "Me" row: icon, title, value text, and optional arrow, switch and red dot. */
public class MeItem extends MeListItem {
    private String value;
    /**
     * A new row shows an arrow and is tappable by default. The switch, red dot and highlight start
     * off.
     */
    private boolean arrowVisible = true;
    private boolean valueHighlighted;
    private boolean switchVisible;
    /**
     * When false, the row gets no click listener unless its switch is visible.
     */
    private boolean itemClickable = true;
    private boolean redDotVisible;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isArrowVisible() {
        return arrowVisible;
    }

    public void setArrowVisible(boolean arrowVisible) {
        this.arrowVisible = arrowVisible;
    }

    public boolean isValueHighlighted() {
        return valueHighlighted;
    }

    public void setValueHighlighted(boolean valueHighlighted) {
        this.valueHighlighted = valueHighlighted;
    }

    public boolean isSwitchVisible() {
        return switchVisible;
    }

    public void setSwitchVisible(boolean switchVisible) {
        this.switchVisible = switchVisible;
    }

    public boolean isItemClickable() {
        return itemClickable;
    }

    public void setItemClickable(boolean itemClickable) {
        this.itemClickable = itemClickable;
    }

    public boolean isRedDotVisible() {
        return redDotVisible;
    }

    public void setRedDotVisible(boolean redDotVisible) {
        this.redDotVisible = redDotVisible;
    }
}
