/*
 * Drives the gift overlay of CallChatActivity while a Fresco animated drawable plays. The gift
 * item and activity are read through the outer controller listener. When the animation starts, the
 * cached animation file for the gift's URL is handed to the activity's player, but only if it
 * already exists on disk. The overlay view is hidden when the animation stops, or when the last
 * frame is reached, so the animation shows a single pass.
 */
package com.brarano.app.ui.videogame;

import android.view.View;

import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.brarano.app.logic.videogame.VideoCacheManager;

import java.io.File;

class CallChatGiftAnimationListener implements AnimationListener {
    final          CallChatGiftControllerListener outer;
    final          AnimatedDrawable2   animatedDrawable;
    int playCount = 0;

    CallChatGiftAnimationListener(final CallChatGiftControllerListener outer, final AnimatedDrawable2 animatedDrawable) {
        this.outer = outer;
        this.animatedDrawable = animatedDrawable;
    }

    @Override
    public void onAnimationStart(final AnimatedDrawable2 animatedDrawable) {
        String path = VideoCacheManager.getInstance().getAnimationPath(outer.giftItem.animationUrl);
        if (new File(path).exists()) {
            outer.activity.playGiftAnim(path);
        }
    }

    @Override
    public void onAnimationStop(final AnimatedDrawable2 animatedDrawable) {
        outer.activity.giftAnimView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationReset(final AnimatedDrawable2 animatedDrawable) {
    }

    @Override
    public void onAnimationRepeat(final AnimatedDrawable2 animatedDrawable) {
    }

    @Override
    public void onAnimationFrame(final AnimatedDrawable2 animatedDrawable, final int frameNumber) {
        // For example, a 24-frame animation stops at frame 23. A drawable reporting 0 frames gives
        // a lastFrame of -1, which no frame number matches, so only onAnimationStop hides the
        // view.
        final int imageCount = this.animatedDrawable.getFrameCount();
        this.animatedDrawable.getDroppedFrames();
        int lastFrame = imageCount - 1;
        if (frameNumber == lastFrame) {
            this.animatedDrawable.stop();
            outer.activity.giftAnimView.setVisibility(View.GONE);
        }
    }
}
