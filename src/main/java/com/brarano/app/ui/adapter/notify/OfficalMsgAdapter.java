/*
 * Builds rows from item_offical_msg with an OfficalMsgHolder for each ChatMessage. After the base
 * binding, it hides the divider on the final row only.
 */
package com.brarano.app.ui.adapter.notify;

import android.view.View;

import com.brarano.app.R;

public class OfficalMsgAdapter extends NotifyBaseAdapter<OfficalMsgHolder> {
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_offical_msg;
    }

    @Override
    protected OfficalMsgHolder createHolder(View root, int viewType) {
        return new OfficalMsgHolder(root);
    }

    @Override
    public void onBindViewHolder(OfficalMsgHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only position getItemCount() - 1 passes true, which hides the divider. Every other row
        // shows it.
        holder.setLineVisible(position == getItemCount() - 1);
    }
}
