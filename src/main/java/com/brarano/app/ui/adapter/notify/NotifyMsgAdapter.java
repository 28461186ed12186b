/*
 * Builds rows from item_video_message_list with a NotifyMsgHolder for each ChatMessage. After the
 * base binding, it sets the divider so that only the last row has it hidden.
 */
package com.brarano.app.ui.adapter.notify;

import android.view.View;

import com.brarano.app.R;

public class NotifyMsgAdapter extends NotifyBaseAdapter<NotifyMsgHolder> {

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_video_message_list;
    }

    @Override
    protected NotifyMsgHolder createHolder(View root, int viewType) {
        return new NotifyMsgHolder(root);
    }

    @Override
    public void onBindViewHolder(NotifyMsgHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // True only for the final position: with 4 items, position 3 hides its divider and
        // positions 0 to 2 show it. It runs on every bind, so a recycled holder is corrected each
        // time.
        holder.setLineVisible(position == getItemCount() - 1);
    }

}
