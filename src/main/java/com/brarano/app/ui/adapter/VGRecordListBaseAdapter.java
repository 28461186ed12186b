/*
 * Drives a RecyclerView of rows inflated from h7_item_record. getRecords is called on every count
 * and bind, so it must hand back the same list for both. Binding reads the title, value and time
 * from the record at that position through the subclass's accessors.
 */
package com.brarano.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarano.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Base adapter of the record-list screens: each row shows a title, a value and a time. Subclasses
 * give the current records and how to read the three texts from one record.
 */
public abstract class VGRecordListBaseAdapter<T> extends RecyclerView.Adapter<VGRecordListBaseAdapter.RecordHolder> {

    protected abstract List<T> getRecords();

    protected abstract String getTitle(T record);

    protected abstract String getValue(T record);

    protected abstract long getTime(T record);

    @Override
    public int getItemCount() {
        List<T> records = getRecords();
        // A null record list counts as empty.
        return records == null ? 0 : records.size();
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.h7_item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        T record = getRecords().get(position);
        holder.title.setText(getTitle(record));
        holder.value.setText(getValue(record));
        // Zero or negative times show empty text. Otherwise a value of 1,500,000,000 falls under
        // the cutoff and becomes 1,500,000,000,000 ms, which is then shown as year-month-day
        // hour:minute in the default locale and time zone.
        long time = getTime(record);
        // Times under 10^11 are seconds, larger ones milliseconds.
        holder.time.setText(time <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                .format(new Date(time < 100000000000L ? time * 1000 : time)));
    }

    /**
     * Holds the title, value and time views of one record row.
     */
    public static class RecordHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;
        final TextView time;

        RecordHolder(View v) {
            super(v);
            title = v.findViewById(R.id.tv_record_title);
            value = v.findViewById(R.id.tv_record_value);
            time = v.findViewById(R.id.tv_record_time);
        }
    }
}
