package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A layout that notices the soft keyboard by its own height change: when it shrinks the keyboard
 * is shown ({@link #KEYBOARD_STATE_SHOW}), when it grows back the keyboard is hidden
 * ({@link #KEYBOARD_STATE_HIDE}).
 */
public class KeyboardLayout extends LinearLayout {

    public static final int KEYBOARD_STATE_INIT = -1;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_SHOW = -3;

    public interface KeyboardStateListener {
        /** The keyboard height, each time the layout height changes. */
        void onValueChanged(int value);

        /** state is one of the KEYBOARD_STATE_* values; height is the keyboard height. */
        void onStateChanged(int state, int height);
    }

    private KeyboardStateListener listener;
    private int maxHeight;
    private boolean keyboardShown;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnkbdStateListener(KeyboardStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh == 0 || maxHeight == 0) {
            maxHeight = Math.max(h, oldh);
            if (listener != null && oldh == 0) {
                listener.onStateChanged(KEYBOARD_STATE_INIT, 0);
            }
            if (oldh == 0) {
                return;
            }
        }
        maxHeight = Math.max(maxHeight, h);
        int keyboardHeight = maxHeight - h;
        if (listener == null) {
            return;
        }
        listener.onValueChanged(keyboardHeight);
        if (h < oldh && !keyboardShown) {
            keyboardShown = true;
            listener.onStateChanged(KEYBOARD_STATE_SHOW, keyboardHeight);
        } else if (h > oldh && keyboardShown && keyboardHeight == 0) {
            keyboardShown = false;
            listener.onStateChanged(KEYBOARD_STATE_HIDE, 0);
        }
    }
}
