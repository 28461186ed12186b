package com.brarano.app.ui.adapter.me;

/** The VIP header row; shows the user's score. */
public class VipItem extends MeListItem {
    private String score;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
