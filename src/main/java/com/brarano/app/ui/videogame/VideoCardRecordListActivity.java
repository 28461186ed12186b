package com.brarano.app.ui.videogame;

import com.brarano.app.R;
import com.brarano.app.common.AppLog;
import com.brarano.app.util.ListUtils;
import com.brarano.app.logic.videogame.VideoGameManager2;

import com.brarano.app.ui.adapter.VGRecordListBaseAdapter;
import com.brarano.app.ui.adapter.VideoCardRecordListAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Record list screen for video cards; paging, refresh and emptiness all read the shared
 * VideoGameManager2 instance.
 */
public class VideoCardRecordListActivity extends VGRecordListBaseActivity {
    /**
     * Delivered on the main thread so updateList() can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameRecordMgrEvent(VideoGameManager2.RecordEvent event) {
        AppLog.debug("onVideoGameRecordMgrEvent");
        // A null event is ignored; other event types from the same manager are ignored as well.
        if (event == null)
            return;
        // 144: video card record list changed
        if (event.getWhat() == 144) {
            updateList();
        }
    }

    @Override
    protected VGRecordListBaseAdapter createAdapter() {
        return new VideoCardRecordListAdapter();
    }

    @Override
    protected void refreshData() {
        VideoGameManager2.getInstance().refreshRecords();
    }

    @Override
    protected void loadMoreData() {
        VideoGameManager2.getInstance().loadMoreRecords();
    }

    @Override
    protected boolean hasMoreData() {
        return VideoGameManager2.getInstance().hasMoreRecords();
    }

    @Override
    protected boolean isDataEmpty() {
        // An empty list, and whatever ListUtils treats as empty, counts as no data.
        return ListUtils.isEmpty(VideoGameManager2.getInstance().getRecords());
    }

    @Override
    protected int getTitleResId() {
        return R.string.record;
    }

}
