/*
 * Wraps a video list item into VideoParams for the inherited player, so the page uses
 * PureVideoFragment's view and lifecycle unchanged.
 */
package com.brarano.app.ui.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.logic.videogame.model.VideoListItem;

/** One page of a user's video pager: plays the item's video with its cover. */
public class ShotVideoFragment extends PureVideoFragment {

    public static Fragment newInstance(GameInfo user, VideoListItem item) {
        VideoParams params = new VideoParams();
        // A null item leaves both addresses null, so the page shows neither a cover nor a video.
        if (item != null) {
            params.setVideoUrl(item.getVideoKey());
            params.setThumbUrl(item.thumbUrl);
        }
        ShotVideoFragment fragment = new ShotVideoFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        args.putSerializable("user", user);
        fragment.setArguments(args);
        return fragment;
    }
}
