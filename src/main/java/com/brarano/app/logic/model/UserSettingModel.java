package com.brarano.app.logic.model;

import java.io.Serializable;

/** The user's settings kept by AppConfig and synced with the server. */
public class UserSettingModel {
    public static class Setting implements Serializable {
        /** "1" shows my location to others, "0" hides it. */
        private String showGeo;

        public String getShowGeo() {
            return showGeo;
        }

        public void setShowGeo(String showGeo) {
            this.showGeo = showGeo;
        }
    }
}
