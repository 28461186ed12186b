/*
 * Shows the video card record list by supplying the base list screen's hooks with this screen's
 * adapter, title and CardRecordManager calls, and redraws the list when the manager posts a
 * matching record event.
 */
package com.brarano.app.ui.videogame;

import com.brarano.app.R;
import com.brarano.app.common.AppLog;
import com.brarano.app.util.ListUtils;
import com.brarano.app.logic.videogame.CardRecordManager;

import com.brarano.app.ui.adapter.VGRecordListBaseAdapter;
import com.brarano.app.ui.adapter.VideoCardRecordListAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Record list screen for video cards; paging, refresh and emptiness all read the shared
 * CardRecordManager instance.
 */
public class VideoCardRecordListActivity extends VGRecordListBaseActivity {
    /**
     * Runs on the main thread so that updateList can change the list views; events with any code
     * other than 144 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameRecordMgrEvent(CardRecordManager.RecordEvent event) {
        AppLog.debug("onVideoGameRecordMgrEvent");
        if (event == null)
            return;
        // 144: video card record list changed
        if (event.getWhat() == 144) {
            updateList();
        }
    }

    @Override
    protected VGRecordListBaseAdapter createAdapter() {
        // A new adapter is created on each call.
        return new VideoCardRecordListAdapter();
    }

    @Override
    protected void refreshData() {
        CardRecordManager.getInstance().refreshRecords();
    }

    @Override
    protected void loadMoreData() {
        CardRecordManager.getInstance().loadMoreRecords();
    }

    @Override
    protected boolean hasMoreData() {
        return CardRecordManager.getInstance().hasMoreRecords();
    }

    @Override
    protected boolean isDataEmpty() {
        // Emptiness comes from the manager's record list, not from what the adapter currently
        // shows.
        return ListUtils.isEmpty(CardRecordManager.getInstance().getRecords());
    }

    @Override
    protected int getTitleResId() {
        return R.string.record;
    }

}
