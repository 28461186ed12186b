/*
 * Fresco controller listener that, once the final gift image is set, attaches
 * CallChatGiftAnimationListener to the animated drawable and starts it. It holds the activity and
 * gift item that the animation listener reads. Null or non-AnimatedDrawable2 results are not
 * started, and failures go only to the base class.
 */
package com.brarano.app.ui.videogame;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.brarano.app.logic.videogame.model.GiftItem;

class CallChatGiftControllerListener extends BaseControllerListener {
    final CallChatActivity activity;
    final GiftItem giftItem;

    CallChatGiftControllerListener(CallChatActivity activity, GiftItem giftItem) {
        this.activity = activity;
        this.giftItem = giftItem;
    }

    @Override
    public void onFinalImageSet(final String id, final Object imageInfo, Animatable animatable) {
        if (animatable != null) {
            if (animatable instanceof AnimatedDrawable2) {
                AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) animatable;
                // A new animation listener is created for each loaded image, so each gift load
                // keeps its own drawable reference.
                animatedDrawable2.setAnimationListener(new CallChatGiftAnimationListener(this, animatedDrawable2));
                animatedDrawable2.start();
            }
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
    }
}
