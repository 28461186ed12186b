/*
 * Both constructors add a full-size ImageView as the first child of the GSY player; callers get it
 * through getCoverImage to load a picture into it.
 */
package com.brarano.app.ui.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Video player view of the app: the standard player plus a cover image shown before playback. */
public class VGBaseGsyVideoView extends StandardGSYVideoPlayer {

    private ImageView coverImage;

    public VGBaseGsyVideoView(Context context) {
        super(context);
        initCover(context);
    }

    public VGBaseGsyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCover(context);
    }

    private void initCover(Context context) {
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Index 0 puts the cover below the player's own children, which draw over it.
        addView(coverImage, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ImageView getCoverImage() {
        return coverImage;
    }
}
