/*
 * Wraps a TextView whose own click listener, installed at construction, forwards taps to one
 * replaceable listener; show, hide and isShowing set and read its visibility.
 */
package com.brarano.app.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Low-balance tip shown during a call; a tap reports to the {@link OnTipClickListener}
 * (the call screen opens the card panel).
 */
public class McAutoRemindTipView extends TextView {

    public interface OnTipClickListener {
        void onTipClick();
    }

    private OnTipClickListener listener;

    public McAutoRemindTipView(Context context) {
        this(context, null);
    }

    public McAutoRemindTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (listener != null) {
                    listener.onTipClick();
                }
            }
        });
    }

    /**
     * A new listener replaces the old one, and passing null turns taps off.
     */
    public void setListener(OnTipClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        // Only VISIBLE counts as showing; INVISIBLE and GONE both return false.
        return getVisibility() == VISIBLE;
    }
}
