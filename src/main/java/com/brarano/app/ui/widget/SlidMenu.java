/*
 * Sizes the menu and content children of its wrapper on each measure and keeps an open flag. It
 * scrolls to 0 to show the menu, or to the menu width to show the content. When a touch is
 * released or cancelled, the view snaps to whichever side is nearer. After a changed layout it
 * jumps straight to the side the flag names. An optional listener can take over touch interception
 * entirely.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A side menu: its single child is a horizontal layout holding the menu (first) and the content
 * (second, made as wide as this view). Closed, the content fills the view; open, the menu slides in
 * from the left.
 */
public class SlidMenu extends HorizontalScrollView {

    public interface OnInterceptListener {
        boolean onInterceptTouchEvent(MotionEvent ev);
    }

    /**
     * When set, this listener alone decides interception, and the scroll view's own drag detection
     * is not consulted.
     */
    private OnInterceptListener interceptListener;
    private boolean open;
    /**
     * Set in onMeasure. It stays 0 until a measure finds at least two children in the wrapper, so
     * until then both open and close scroll to 0.
     */
    private int menuWidth;

    public SlidMenu(Context context) {
        super(context);
        init();
    }

    public SlidMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setSlidMenuOnInterceptTouchEvent(OnInterceptListener listener) {
        interceptListener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    public void openMenu() {
        open = true;
        smoothScrollTo(0, 0);
    }

    public void closeMenu() {
        open = false;
        smoothScrollTo(menuWidth, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup wrapper = (ViewGroup) getChildAt(0);
            if (wrapper.getChildCount() > 1) {
                View menu = wrapper.getChildAt(0);
                View content = wrapper.getChildAt(1);
                ViewGroup.LayoutParams menuLp = menu.getLayoutParams();
                // A positive width in the menu's layout params wins; otherwise the menu gets four
                // fifths of the view width, so 1080 px gives 864. Writing 864 back into the params
                // means later measures keep 864 even if the view width changes.
                menuWidth = menuLp.width > 0 ? menuLp.width : width * 4 / 5;
                menuLp.width = menuWidth;
                // The content is exactly as wide as this view, so at scrollX equal to menuWidth it
                // fills the view.
                content.getLayoutParams().width = width;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // This runs only when the layout changed, and it jumps without animation to the side
            // the open flag names.
            scrollTo(open ? 0 : menuWidth, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptListener != null) {
            return interceptListener.onInterceptTouchEvent(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The snap threshold is half the menu width: with menuWidth 864, a release at scrollX
            // 400 opens and one at 432 or more closes.
            if (getScrollX() < menuWidth / 2) {
                openMenu();
            } else {
                closeMenu();
            }
            // The release is consumed here and never reaches the base class, so no fling starts
            // after the snap.
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
