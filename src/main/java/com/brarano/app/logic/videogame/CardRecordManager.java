/*
 * Builds one shared list of card records page by page. refreshRecords asks for page 0 and
 * loadMoreRecords for the next page. onMainThread then replaces or extends the list before posting
 * a RecordEvent.
 */
package com.brarano.app.logic.videogame;

import android.os.Bundle;
import android.os.Message;

import com.brarano.app.base.BaseLogic;
import com.brarano.app.logic.event.BaseEvent;
import com.brarano.app.net.RequestManager;

import org.greenrobot.eventbus.EventBus;

import com.brarano.app.logic.protocol.msg.CardRecordMsg;
import com.brarano.app.logic.videogame.model.CardRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The paged card spending records; RecordEvent 144 after each page. */
public class CardRecordManager extends BaseLogic {
    private static final int PAGE_SIZE = 20;

    public static class RecordEvent extends BaseEvent {
    }

    private static final CardRecordManager instance = new CardRecordManager();
    private final ArrayList<CardRecord> records = new ArrayList<>();
    private boolean hasMore;

    public static CardRecordManager getInstance() {
        return instance;
    }

    public List<CardRecord> getRecords() {
        // Returns the live list itself, so callers see it change when later pages arrive.
        return records;
    }

    public boolean hasMoreRecords() {
        return hasMore;
    }

    public void refreshRecords() {
        request(0);
    }

    public void loadMoreRecords() {
        // The next page is the loaded count rounded up to whole pages: 40 records give (40 + 19) /
        // 20 = 2, the third page.
        request((records.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    private void request(int page) {
        CardRecordMsg.Request req = new CardRecordMsg.Request();
        req.page = "" + page;
        RequestManager.getInstance().request(req, this);
    }

    @Override
    public void onMainThread(Message msg) {
        Bundle data = msg.getData();
        int result = data.getInt("result", 1);
        CardRecordMsg.Request req = (CardRecordMsg.Request) data.getSerializable("req");
        CardRecordMsg.Response resp = (CardRecordMsg.Response) data.getSerializable("resp");
        if (result == 0 && resp != null) {
            // A reply whose request is missing is treated as page 0 and clears the list.
            if (req == null || "0".equals(req.page)) {
                records.clear();
            }
            CardRecord[] page = resp.data == null ? new CardRecord[0] : resp.data;
            records.addAll(Arrays.asList(page));
            // A page shorter than 20, an empty one included, ends paging; a failed reply leaves
            // hasMore as it was.
            hasMore = page.length >= PAGE_SIZE;
        }
        RecordEvent event = new RecordEvent();
        event.setWhat(144);
        event.setResult(result);
        EventBus.getDefault().post(event);
    }
}
