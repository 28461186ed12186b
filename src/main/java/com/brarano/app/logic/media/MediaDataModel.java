package com.brarano.app.logic.media;

import java.io.Serializable;

/** Media shown by the preview screen (Gson beans). */
public class MediaDataModel {
    public static class MediaItem implements Serializable {
        public String url;
        public String thumbUrl;
        public String videoUrl;
        public int type;
    }
}
