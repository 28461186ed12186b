/*
 * Wraps a serializable banner item that carries an image URL and a jumpui value, exposed only
 * through getters.
 */
package com.brarano.app.logic.http.bean;

import java.io.Serializable;

/** Banners shown on the discover page. */
public class BannerData {
    public static class BannerItem implements Serializable {
        private String imageUrl;
        private String jumpui;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getJumpui() {
            return jumpui;
        }
    }
}
