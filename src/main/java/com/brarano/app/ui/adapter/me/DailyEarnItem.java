package com.brarano.app.ui.adapter.me;

/** The daily earnings row: level out of a maximum and the count of new calls. */
public class DailyEarnItem extends MeListItem {
    private int maxLevel;
    private int level;
    private int newCount;

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getNewCount() {
        return newCount;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }
}
