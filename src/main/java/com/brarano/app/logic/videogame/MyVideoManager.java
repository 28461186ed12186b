package com.brarano.app.logic.videogame;

import com.brarano.app.logic.videogame.model.VideoListItem;

import java.util.ArrayList;

/** The videos the user uploaded in this session (the host application video and others). */
public class MyVideoManager {
    private static final MyVideoManager instance = new MyVideoManager();
    private final ArrayList<VideoListItem> videos = new ArrayList<>();

    public static MyVideoManager getInstance() {
        return instance;
    }

    public void addVideo(String url, String thumb, String type) {
        VideoListItem item = new VideoListItem();
        item.videoUrl = url;
        item.thumbUrl = thumb;
        item.type = type;
        videos.add(item);
    }
}
