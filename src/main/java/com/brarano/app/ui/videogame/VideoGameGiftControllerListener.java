/*
 * A Fresco controller listener that, once the gift image has loaded as an AnimatedDrawable2,
 * attaches a VideoGameGiftAnimationListener and starts playback. That listener reads the activity
 * and gift fields. Any other Animatable, or a result with no animation, is left alone, and
 * failures get only the base behaviour.
 */
package com.brarano.app.ui.videogame;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.brarano.app.logic.videogame.model.GiftItem;

class VideoGameGiftControllerListener extends BaseControllerListener {
    final VideoGameActivity activity;
    final GiftItem gift;

    VideoGameGiftControllerListener(VideoGameActivity activity, GiftItem gift) {
        this.activity = activity;
        this.gift = gift;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
        if (anim != null) {
            if (anim instanceof AnimatedDrawable2) {
                AnimatedDrawable2 animDrawable = (AnimatedDrawable2) anim;
                animDrawable.setAnimationListener(new VideoGameGiftAnimationListener(this, animDrawable));
                animDrawable.start();
            }
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
    }
}
