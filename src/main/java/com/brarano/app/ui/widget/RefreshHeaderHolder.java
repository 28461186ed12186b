/*
 * Supplies a pull-to-refresh header, built in code as an image above a hidden text line, to the
 * BGARefreshLayout view holder base, and swaps the image per refresh state. The setters only store
 * resource ids and text. They take effect at the next state change that calls showImage, or, for
 * the pull-down image, when the header is first built. Any AnimationDrawable is started when shown
 * and stopped when replaced, and the base footer's spinner gets a custom animation when one is
 * set.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

/**
 * Pull-to-refresh header: an image that is shown while pulling, an animation once released or
 * refreshing, and a text line while refreshing.
 */
public class RefreshHeaderHolder extends BGARefreshViewHolder {

    private int pullDownImageRes;
    private int releaseAnimRes;
    private int refreshingAnimRes;
    private int loadingMoreAnimRes;
    private String refreshingText;
    private ImageView imageView;
    private TextView textView;

    public RefreshHeaderHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    public void setPullDownImageResource(int resId) {
        pullDownImageRes = resId;
    }

    public void setChangeToReleaseRefreshAnimResId(int resId) {
        releaseAnimRes = resId;
    }

    public void setRefreshingAnimResId(int resId) {
        refreshingAnimRes = resId;
    }

    public void setLoadingMoreAnimRes(int resId) {
        loadingMoreAnimRes = resId;
    }

    public void setRefreshingText(String text) {
        refreshingText = text;
    }

    @Override
    public View getRefreshHeaderView() {
        // The header is built once and cached in mRefreshHeaderView; later calls return the same
        // view.
        if (mRefreshHeaderView == null) {
            LinearLayout header = new LinearLayout(mContext);
            header.setOrientation(LinearLayout.VERTICAL);
            header.setGravity(Gravity.CENTER);
            int pad = (int) (10 * mContext.getResources().getDisplayMetrics().density);
            header.setPadding(0, pad, 0, pad);
            header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView = new ImageView(mContext);
            header.addView(imageView);
            textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setVisibility(View.GONE);
            header.addView(textView);
            // Both -1 and 0 count as no background colour set.
            if (mRefreshViewBackgroundColorRes != -1 && mRefreshViewBackgroundColorRes != 0) {
                header.setBackgroundResource(mRefreshViewBackgroundColorRes);
            }
            mRefreshHeaderView = header;
            showImage(pullDownImageRes);
        }
        return mRefreshHeaderView;
    }

    @Override
    public View getLoadMoreFooterView() {
        View footer = super.getLoadMoreFooterView();
        // The base footer keeps its own spinner unless loadingMoreAnimRes is non-zero, and
        // mFooterChrysanthemumAd is replaced only when the new drawable is an AnimationDrawable.
        if (footer != null && loadingMoreAnimRes != 0 && mFooterChrysanthemumIv != null) {
            mFooterChrysanthemumIv.setImageResource(loadingMoreAnimRes);
            Drawable d = mFooterChrysanthemumIv.getDrawable();
            if (d instanceof AnimationDrawable) {
                mFooterChrysanthemumAd = (AnimationDrawable) d;
            }
        }
        return footer;
    }

    private void showImage(int resId) {
        if (imageView == null) {
            return;
        }
        Drawable old = imageView.getDrawable();
        if (old instanceof AnimationDrawable) {
            ((AnimationDrawable) old).stop();
        }
        if (resId == 0) {
            imageView.setImageDrawable(null);
            return;
        }
        imageView.setImageResource(resId);
        Drawable d = imageView.getDrawable();
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).start();
        }
    }

    @Override
    public void handleScale(float scale, int moveYDistance) {
        if (imageView != null) {
            // scale is clamped to 0..1, so pulling past the full distance keeps the image at full
            // size and a negative value shrinks it to nothing.
            float s = Math.max(0f, Math.min(1f, scale));
            imageView.setScaleX(s);
            imageView.setScaleY(s);
        }
    }

    @Override
    public void changeToIdle() {
        // State changes arriving before getRefreshHeaderView has built the header are ignored.
        if (textView == null) {
            return;
        }
        textView.setVisibility(View.GONE);
        showImage(pullDownImageRes);
    }

    @Override
    public void changeToPullDown() {
        changeToIdle();
    }

    @Override
    public void changeToReleaseRefresh() {
        showImage(releaseAnimRes);
    }

    @Override
    public void changeToRefreshing() {
        if (imageView == null) {
            return;
        }
        // Scale is reset because handleScale may have left the image shrunk partway through the
        // pull.
        imageView.setScaleX(1f);
        imageView.setScaleY(1f);
        showImage(refreshingAnimRes);
        // With no refreshingText the text line stays hidden.
        if (refreshingText != null) {
            textView.setText(refreshingText);
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEndRefreshing() {
        changeToIdle();
    }
}
