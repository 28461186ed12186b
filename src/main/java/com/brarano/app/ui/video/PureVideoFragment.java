/*
 * Builds its view in code: a full-size VideoView with a cover ImageView stacked above it, both
 * filled from the VideoParams kept in the fragment arguments. Once the player is prepared it loops
 * and the cover is hidden. Playback follows the fragment lifecycle: it starts in onResume, pauses
 * in onPause and stops when the view is destroyed. Subclasses store their own VideoParams under
 * the same "params" key, so getParams finds them.
 */
package com.brarano.app.ui.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.brarano.app.image.ImageLoader;

/**
 * Plays one video without controls, looping, with its cover shown until playback starts
 * (host intro videos on profile and application pages).
 */
public class PureVideoFragment extends Fragment {

    /**
     * Key under which newInstance stores the VideoParams; ShotVideoFragment and UMediaFragment
     * write the same literal "params", so they must change along with it.
     */
    private static final String KEY_PARAMS = "params";

    private VideoView videoView;
    private ImageView ivCover;

    public static PureVideoFragment newInstance(VideoParams params) {
        PureVideoFragment fragment = new PureVideoFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_PARAMS, params);
        fragment.setArguments(args);
        return fragment;
    }

    private VideoParams getParams() {
        // Returns null when no arguments were set, so both callers here check for null.
        return getArguments() == null ? null : (VideoParams) getArguments().getSerializable(KEY_PARAMS);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        videoView = new VideoView(inflater.getContext());
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        ivCover = new ImageView(inflater.getContext());
        ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added after the video so it draws on top and hides the player until the prepared
        // callback removes it.
        root.addView(ivCover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        VideoParams params = getParams();
        if (params != null) {
            if (params.getThumbUrl() != null) {
                ImageLoader.getInstance().loadImage(ivCover, params.getThumbUrl());
            }
            if (params.getVideoUrl() != null) {
                videoView.setVideoURI(Uri.parse(params.getVideoUrl()));
            }
        }
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                ivCover.setVisibility(View.GONE);
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips start when there is no video address, since no URI was set on the view in that
        // case.
        if (videoView != null && getParams() != null && getParams().getVideoUrl() != null) {
            videoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroyView();
    }
}
