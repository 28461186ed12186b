/*
 * Calls a listener when a downward scroll brings the view's bottom edge to or past the end of its
 * first child. The check runs only in onScrollChanged, so the listener hears only scroll position
 * changes.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/** A ScrollView that reports when it has been scrolled to the bottom of its content. */
public class ScrollBottomScrollView extends ScrollView {

    public interface OnScrollBottomListener {
        void onScrollBottom();
    }

    private OnScrollBottomListener onScrollBottomListener;

    public ScrollBottomScrollView(Context context) {
        super(context);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollBottomListener(OnScrollBottomListener listener) {
        onScrollBottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scrolls with t not greater than oldt are ignored, so moving back up from the bottom does
        // not report it again.
        if (onScrollBottomListener == null || getChildCount() == 0 || t <= oldt) {
            return;
        }
        View child = getChildAt(0);
        // With a 600 px view, a 1500 px child and 20 px bottom padding, the listener fires once t
        // reaches 920, since 920 + 600 >= 1500 + 20.
        if (t + getHeight() >= child.getMeasuredHeight() + getPaddingBottom()) {
            onScrollBottomListener.onScrollBottom();
        }
    }
}
