package com.brarano.app.ui.video;

import java.io.Serializable;

/** What a {@link PureVideoFragment} plays: the video address and an optional cover picture. */
public class VideoParams implements Serializable {

    private String videoUrl;
    private String thumbUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
