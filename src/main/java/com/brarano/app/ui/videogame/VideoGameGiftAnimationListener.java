/*
 * Watches a Fresco animated gift drawable on behalf of VideoGameGiftControllerListener and drives
 * the owning VideoGameActivity. At start it forwards the cached animation file path, but only if
 * that file exists. When the last frame is drawn, or when the animation stops, it hides the gift
 * view.
 */
package com.brarano.app.ui.videogame;

import android.view.View;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.brarano.app.logic.videogame.VideoCacheManager;

import java.io.File;

class VideoGameGiftAnimationListener implements AnimationListener {
    int frameIndex = 0;
    final AnimatedDrawable2 animDrawable;
    final VideoGameGiftControllerListener outer;

    VideoGameGiftAnimationListener(VideoGameGiftControllerListener outer, AnimatedDrawable2 drawable) {
        this.outer = outer;
        this.animDrawable = drawable;
    }

    @Override
    public void onAnimationStart(AnimatedDrawable2 drawable) {
        // The path is looked up from the gift's animation URL, and forwardNotice runs only when a
        // file exists at that path.
        String filePath = VideoCacheManager.getInstance().getAnimationPath(this.outer.gift.animationUrl);
        if (new File(filePath).exists()) {
            this.outer.activity.forwardNotice(filePath);
        }

    }

    @Override
    public void onAnimationStop(AnimatedDrawable2 drawable) {
        // The gift view is hidden whichever way the animation ends.
        this.outer.activity.giftAnimView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationReset(AnimatedDrawable2 drawable) {
    }

    @Override
    public void onAnimationRepeat(AnimatedDrawable2 drawable) {
    }

    @Override
    public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
        // The dropped-frame count is read but not used.
        int frameCount = this.animDrawable.getFrameCount();
        this.animDrawable.getDroppedFrames();
        // hide the gift view once the last frame has been drawn
        if (frameNumber == frameCount - 1) {
            // Frames are zero-based, so the last one is frameCount - 1 (for example 23 for 24
            // frames); stopping there keeps the animation from starting over.
            this.animDrawable.stop();
            this.outer.activity.giftAnimView.setVisibility(View.GONE);
        }

    }
}
