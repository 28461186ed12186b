/*
 * Lets swiping be switched off, in which case touch events are neither intercepted nor handled. In
 * vertical mode a page transformer cancels the horizontal offset and moves pages vertically
 * instead. Each touch event then has x and y swapped, scaled to the view's size, before the base
 * pager sees it, so a vertical drag turns pages.
 */
package com.brarano.app.ui.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A ViewPager whose swiping can be turned off, and which can page vertically. */
public class CCViewPager extends ViewPager {

    private boolean noScroll;
    private boolean vertical;

    public CCViewPager(Context context) {
        super(context);
    }

    public CCViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
        if (vertical) {
            setOverScrollMode(OVER_SCROLL_NEVER);
            setPageTransformer(true, new PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // cancel the horizontal slide and slide vertically instead
                    page.setTranslationX(page.getWidth() * -position);
                    // A page at position 1 moves left by its width and down by its height, so it
                    // sits directly below the current page.
                    page.setTranslationY(position * page.getHeight());
                }
            });
        } else {
            // Removes the transform and restores the default drawing order.
            setPageTransformer(false, null);
        }
    }

    /** Swaps x and y, so that a vertical drag drives the horizontal pager. */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Values are scaled, not copied, so a drag across the full height spans the full width: y
        // 960 of 1920 on a 1080-wide view becomes x 540.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll) {
            // Returning false here and in onTouchEvent leaves the gesture to children or the
            // parent.
            return false;
        }
        if (vertical) {
            boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
            // The same event object is swapped back, because swapping twice restores its original
            // location.
            swapXY(ev);
            return intercepted;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll) {
            return false;
        }
        return super.onTouchEvent(vertical ? swapXY(ev) : ev);
    }
}
