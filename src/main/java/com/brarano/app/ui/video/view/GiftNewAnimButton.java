/*
 * startAnim runs an endless 800 ms pulse that scales the image up by 15 percent and back. stopAnim
 * cancels it and resets the scale, and detaching from the window stops it as well.
 */
package com.brarano.app.ui.video.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** Gift button of the call screen that pulses while there is something new to send. */
public class GiftNewAnimButton extends AppCompatImageView {

    private ObjectAnimator animator;

    public GiftNewAnimButton(Context context) {
        this(context, null);
    }

    public GiftNewAnimButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnim() {
        // A second start while the pulse is running is ignored, so repeated calls do not stack
        // animators.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.15f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.15f, 1f));
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Reset because cancel leaves the scale wherever the pulse was, for example 1.1.
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }
}
