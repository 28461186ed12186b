/*
 * A text view used as a tappable tip. Its click goes to the listener only in the user mode.
 * showUserTip and showMasterTip set that mode before making the view visible, and hide takes the
 * view out of the layout.
 */
package com.brarano.app.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * "Time is running out" tip of the call screens. The user variant offers more time through the
 * {@link OnAddTimeListener}; the master variant only informs.
 */
public class McRemindTipView extends TextView {

    public interface OnAddTimeListener {
        void onAddTime();
    }

    private OnAddTimeListener listener;
    /**
     * Starts true, so a plain show() before either variant method behaves like the user tip.
     */
    private boolean userTip = true;

    public McRemindTipView(Context context) {
        this(context, null);
    }

    public McRemindTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the master variant, or taps with no listener set, do nothing.
                if (userTip && listener != null) {
                    listener.onAddTime();
                }
            }
        });
    }

    public void setListener(OnAddTimeListener listener) {
        this.listener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void showUserTip() {
        userTip = true;
        show();
    }

    public void showMasterTip() {
        userTip = false;
        show();
    }

    public void hide() {
        setVisibility(GONE);
    }
}
