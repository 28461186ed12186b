/*
 * Hosts a ViewPager that builds one ImageView page per position from the models list. The
 * BannerAdapter fills each image and the BannerDelegate receives clicks. setData replaces the
 * list, rebuilds every page and returns to the first. A self-reposting runnable advances one page
 * every four seconds and wraps from the last page to the first. It is scheduled on attach and on
 * setData while attached, and removed on detach, always removed before being posted, so one copy
 * at most is pending.
 */
package com.brarano.app.ui.widget.banner;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: one page per model, filled by the BannerAdapter, a click reported to the
 * BannerDelegate. It moves to the next page every few seconds while attached.
 */
public class BannerView extends FrameLayout {

    public interface BannerAdapter<V extends View, M> {
        void fillItem(BannerView banner, V itemView, @Nullable M model, int position);
    }

    public interface BannerDelegate<V extends View, M> {
        void onItemClick(BannerView banner, V itemView, @Nullable M model, int position);
    }

    private static final long AUTO_PLAY_MS = 4000L;

    private final ViewPager pager;
    /**
     * Holds the page models in order; the pager reads this list live through getCount and
     * instantiateItem.
     */
    private final List<Object> models = new ArrayList<>();
    private BannerAdapter adapter;
    private BannerDelegate delegate;

    /**
     * Keeps reposting even with zero or one model, when there is nothing to advance.
     */
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (models.size() > 1) {
                // With 3 models, page 2 advances to (2 + 1) % 3 = 0, wrapping to the first page
                // with animation.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % models.size(), true);
            }
            postDelayed(this, AUTO_PLAY_MS);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final ImageView item = new ImageView(container.getContext());
                item.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Captured together with position, so a click reports the model this page was
                // built from.
                final Object model = models.get(position);
                if (adapter != null) {
                    // Without an adapter the page stays an empty ImageView that still reports
                    // clicks.
                    adapter.fillItem(BannerView.this, item, model, position);
                }
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (delegate != null) {
                            delegate.onItemClick(BannerView.this, item, model, position);
                        }
                    }
                });
                container.addView(item);
                return item;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so no
                // page keeps showing an old model.
                return POSITION_NONE;
            }
        });
    }

    public void setAdapter(BannerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(BannerDelegate delegate) {
        this.delegate = delegate;
    }

    /** tips are the optional captions (unused here). */
    public void setData(List<?> models, List<String> tips) {
        this.models.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        // Must follow the list change, because ViewPager expects a notification whenever the
        // result of getCount changes.
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        removeCallbacks(autoPlay);
        // Before attach, scheduling is left to onAttachedToWindow.
        if (isAttachedToWindow()) {
            postDelayed(autoPlay, AUTO_PLAY_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing before posting keeps no more than one pending copy of the loop.
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, AUTO_PLAY_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop, so a detached banner does not keep reposting itself.
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }
}
