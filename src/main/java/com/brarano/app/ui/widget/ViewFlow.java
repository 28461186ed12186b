/*
 * Wraps an android.widget.Adapter in a PagerAdapter, so each adapter item becomes one page. A
 * CircleFlowIndicator, when set, gets the page count and current page whenever a page is selected,
 * the adapter or indicator changes, or setSelection jumps.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/** A horizontally paged view, one page per adapter item, with an optional page indicator. */
public class ViewFlow extends ViewPager {

    /**
     * Null until setFlowIndicator is called, and every update is skipped while it is null.
     */
    private CircleFlowIndicator indicator;

    public ViewFlow(Context context) {
        super(context);
        init();
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        updateIndicator();
    }

    public void setAdapter(final Adapter adapter) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The adapter gets null as its convertView, so it has no recycled view to reuse
                // for a page.
                View page = adapter.getView(position, null, container);
                // A view that is still attached elsewhere is detached first, because addView
                // rejects a child that already has a parent.
                if (page.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        updateIndicator();
    }

    public void setSelection(int position) {
        // Jumps without animation. The direct update also covers a jump to the page already shown,
        // which reports no selection.
        setCurrentItem(position, false);
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicator != null) {
            indicator.setPages(getAdapter() == null ? 0 : getAdapter().getCount(), getCurrentItem());
        }
    }
}
