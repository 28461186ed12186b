package com.brarano.app.ui.video.fragment;

/** What a {@link VideoListPresenter} reports back: list state, the paywall and purchases. */
public interface VideoDataCallback<T> {

    void onEmptyList();

    void onLoadMore();

    void onPullRefresh();

    /** False shows the item locked with the purchase buttons. */
    boolean canPlayVideo(T item);

    /** Buy the item with cards. */
    void purchaseVideo(T item);

    /** Unlock through a VIP purchase. */
    void onPurchaseRequested(T item);
}
