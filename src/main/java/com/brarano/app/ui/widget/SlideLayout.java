/*
 * Lays the first child over the whole row and the second just past its right edge. The second
 * child is revealed by scrolling this view right, by up to its measured width. A horizontal drag
 * past the touch slop is intercepted and moves the scroll offset with the finger. Releasing snaps
 * the row open or closed with a Scroller animation that computeScroll drives frame by frame. open
 * and close report to ViewStateManager, which closes any other row that was open.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A list row that slides left to reveal a menu. The first child is the row content (full width),
 * the second child is the menu, laid out to the right of the content.
 */
public class SlideLayout extends FrameLayout {

    public static final int STATE_CLOSED = 0;
    public static final int STATE_OPEN = 1;
    /**
     * STATE_SLIDING is set only while a drag moves the row, and the next open or close replaces
     * it.
     */
    public static final int STATE_SLIDING = 2;

    private final Scroller scroller;
    private final int touchSlop;
    private int slideState = STATE_CLOSED;
    private float downX;
    private float downY;
    private float lastX;
    /**
     * True from an intercepted horizontal move until the next release or cancel reaches
     * onTouchEvent.
     */
    private boolean dragging;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getSlideState() {
        return slideState;
    }

    private int getMenuWidth() {
        // Returns 0 without a second child, which clamps drags at 0 and makes open scroll to 0.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            content.layout(0, 0, width, height);
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // Placed at x = width, outside the visible bounds, so it shows only as scrollX grows.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
        }
    }

    public void open() {
        slideState = STATE_OPEN;
        // Animates from the current offset to the menu width: at scrollX 40 with a 200 px menu, it
        // scrolls 160 px.
        scroller.startScroll(getScrollX(), 0, getMenuWidth() - getScrollX(), 0);
        invalidate();
        // Reported after the state change; the manager may close a different open row here.
        ViewStateManager.getInstance().onOpened(this);
    }

    public void close() {
        slideState = STATE_CLOSED;
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
        invalidate();
        ViewStateManager.getInstance().onClosed(this);
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's current x and requests another frame until the
        // animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Intercepts only a move past the slop that is more horizontal than vertical, such
                // as dx 30 and dy 10 with a slop of 16. A mostly vertical move is left to the
                // parent list.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    lastX = ev.getX();
                    // Keeps the parent from intercepting the rest of the gesture once this row has
                    // claimed it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // a tap on the content of an open row closes it instead of clicking it
                if (slideState == STATE_OPEN && ev.getX() < getWidth() - getMenuWidth()) {
                    close();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Returning true makes this view the target for the rest of the gesture when no
                // child took the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    break;
                }
                // Moving the finger left raises scrollX: at scrollX 50, a finger 20 px further
                // left gives 70, which is then clamped to the range 0 to menu width.
                int target = (int) (getScrollX() - (ev.getX() - lastX));
                target = Math.max(0, Math.min(getMenuWidth(), target));
                scrollTo(target, 0);
                lastX = ev.getX();
                slideState = STATE_SLIDING;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Past half the menu width the row snaps open, otherwise closed; a 200 px menu
                    // opens from scrollX 101.
                    if (getScrollX() > getMenuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
