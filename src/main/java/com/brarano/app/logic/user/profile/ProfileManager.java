package com.brarano.app.logic.user.profile;

import java.io.Serializable;

/** Holds the profile level data carried by the video-game events. */
public class ProfileManager {
    /** My diamonds and the diamonds the current level needs. */
    public static class ProfileEvent implements Serializable {
        private String diamond;
        private int maxDiamond;

        public String getDiamond() {
            return diamond;
        }

        public int getMaxDiamond() {
            return maxDiamond;
        }
    }
}
