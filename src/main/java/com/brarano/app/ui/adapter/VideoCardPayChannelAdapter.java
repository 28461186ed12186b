/*
 * Shows a copy of the given pay channels as radio buttons and tracks one selected index. setData
 * copies the list and resets the selection to the first row. A tap moves the selection and rebinds
 * every row so only that button is checked, and getSelectedChannel reads the channel at that
 * index.
 */
package com.brarano.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.brarano.app.R;
import com.brarano.app.logic.protocol.pay.PayChannelList;

import java.util.ArrayList;
import java.util.List;

/** The pay channels to choose from; exactly one is selected (the first one after new data). */
public class VideoCardPayChannelAdapter extends RecyclerView.Adapter<VideoCardPayChannelAdapter.ChannelHolder> {
    private final List<PayChannelList.PayChannel> data = new ArrayList<>();
    /**
     * Index into data of the checked channel; it is 0 after setData even when data is empty.
     */
    private int selected;

    public void setData(List<PayChannelList.PayChannel> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        selected = 0;
        notifyDataSetChanged();
    }

    public PayChannelList.PayChannel getSelectedChannel() {
        // Returns null when the list is empty.
        return selected >= 0 && selected < data.size() ? data.get(selected) : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ChannelHolder holder = new ChannelHolder((RadioButton) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.h7_item_pay_channel, parent, false));
        // The listener is attached once per holder and reads the position at tap time, so a
        // recycled holder still reports its current row.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                selected = pos;
                notifyDataSetChanged();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ChannelHolder holder, int position) {
        holder.button.setText(data.get(position).getName());
        // The checked state is set on every bind, so a recycled button never keeps an old check.
        holder.button.setChecked(position == selected);
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {
        final RadioButton button;

        ChannelHolder(RadioButton v) {
            super(v);
            button = v;
        }
    }
}
