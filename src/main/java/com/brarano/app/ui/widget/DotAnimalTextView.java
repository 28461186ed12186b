/*
 * Keeps the last text set from outside as a base. Once startAnim runs, it rewrites the view every
 * half second with that base plus one, two or three dots. The updating flag lets its own setText
 * calls through without overwriting the base, and detaching from the window stops the loop.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView that shows its text followed by one to three dots that keep cycling ("waiting..."). */
public class DotAnimalTextView extends TextView {

    private static final long STEP_MS = 500L;

    private CharSequence baseText;
    private int dots;
    private boolean animating;
    private boolean updating;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // dots cycles 1, 2, 3, 1: from 0 the first step gives 1, and 3 % 3 + 1 wraps back to
            // 1.
            dots = dots % 3 + 1;
            StringBuilder sb = new StringBuilder(baseText == null ? "" : baseText);
            for (int i = 0; i < dots; i++) {
                sb.append('.');
            }
            // Raised around the internal setText so the override below keeps baseText free of the
            // dots.
            updating = true;
            setText(sb);
            updating = false;
            postDelayed(this, STEP_MS);
        }
    };

    public DotAnimalTextView(Context context) {
        super(context);
    }

    public DotAnimalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextValue(String text) {
        setText(text);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!updating) {
            baseText = text == null ? "" : text;
        }
        super.setText(text, type);
    }

    /** Starts the dots; calling it again while they run changes nothing. */
    public void startAnim() {
        if (animating) {
            return;
        }
        animating = true;
        post(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        animating = false;
        super.onDetachedFromWindow();
    }
}
