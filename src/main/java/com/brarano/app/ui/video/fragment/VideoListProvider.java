/*
 * The presenter queries this interface each time it needs a value, so the answers may change
 * between calls; getVideoItems is read only on refresh.
 */
package com.brarano.app.ui.video.fragment;

import com.brarano.app.logic.videogame.model.VideoListItem;

import java.util.List;

/** Supplies the items and the display options of a {@link VideoListPresenter}. */
public interface VideoListProvider {

    List<VideoListItem> getVideoItems();

    int getStartIndex();

    boolean hasMoreData();

    boolean isRefreshEnabled();

    boolean isShowBuyWithCard();

    String getBuyWithCardText();

    boolean showDeleteButton();

    boolean showShareButton();

    boolean showReportButton();

    int getPurchaseSource();

    boolean isLoopPlay();

    boolean isAutoPlay();
}
