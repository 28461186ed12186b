/*
 * Shows CardRecordManager's current card records through the base record list: the title as given,
 * the count as the value text, and the time passed on for the base class to format.
 */
package com.brarano.app.ui.adapter;

import com.brarano.app.logic.videogame.CardRecordManager;
import com.brarano.app.logic.videogame.model.CardRecord;

import java.util.List;

/** The video card spending records held by CardRecordManager. */
public class VideoCardRecordListAdapter extends VGRecordListBaseAdapter<CardRecord> {

    @Override
    protected List<CardRecord> getRecords() {
        return CardRecordManager.getInstance().getRecords();
    }

    @Override
    protected String getTitle(CardRecord record) {
        return record.title;
    }

    @Override
    protected String getValue(CardRecord record) {
        // Concatenating with an empty string turns the count into its decimal text.
        return "" + record.count;
    }

    @Override
    protected long getTime(CardRecord record) {
        return record.time;
    }
}
