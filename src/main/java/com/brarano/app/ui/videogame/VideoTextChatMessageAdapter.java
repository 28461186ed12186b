/*
 * Shows a growing list of chat messages in a RecyclerView. Each row has the sender's avatar, the
 * message text and an optional translation. addMessage appends messages one at a time and
 * clearMessages drops them all; both redraw the whole list. The list is created lazily, so a new
 * adapter reports zero items until the first message arrives.
 */
package com.brarano.app.ui.videogame;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.util.ListUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.logic.message.ChatMessage;
import com.brarano.app.ui.widget.CCCircleImageView;

import java.util.ArrayList;

/**
 * 聊天
 */
public class VideoTextChatMessageAdapter extends RecyclerView.Adapter {

    /**
     * Null until the first addMessage; every reader treats null as an empty list.
     */
    private ArrayList<ChatMessage> messages;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes MessageHolder, whatever the
        // view type.
        bindHolder((MessageHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MessageHolder createHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videogame_chat_message_view, null);
        return new MessageHolder(itemView);
    }

    public void bindHolder(MessageHolder hold, int position) {
        // An out-of-range position leaves the row unchanged; for example, position 3 with two
        // messages returns here.
        if (position < 0 || ListUtils.isEmpty(messages) || position >= messages.size()) {
            return;
        }

        ChatMessage data = messages.get(position);
        if (data == null || hold == null) {
            return;
        }

        ImageLoader.getInstance().loadImage(hold.header, data.getSender().avatarId);
        hold.tvDesc.setText(data.getContent());

        // Rows are recycled, so visibility is set in both branches. Otherwise a row reused from a
        // translated message would keep showing the old translation.
        if (StringUtils.isEmpty(data.getTranslateContent())) {
            hold.tvTranslate.setVisibility(View.GONE);
        } else {
            hold.tvTranslate.setVisibility(View.VISIBLE);
            hold.tvTranslate.setText(data.getTranslateContent());
        }
    }

    @Override
    public int getItemCount() {
        // With no list yet, the count is 0 and no rows are requested.
        return messages == null ? 0 : messages.size();
    }

    public void addMessage(ChatMessage message) {
        if (this.messages == null) {
            this.messages = new ArrayList<>();
        }
        messages.add(message);
        // notifyDataSetChanged rebinds every visible row, not just the new last one.
        notifyDataSetChanged();
    }

    public void clearMessages() {
        // With no list yet there is nothing to clear, and no redraw is requested.
        if (messages != null) {
            messages.clear();
            notifyDataSetChanged();
        }
    }

    static class MessageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header)
        CCCircleImageView header;
        @BindView(R.id.tvDesc)
        TextView tvDesc;
        @BindView(R.id.tvTranslate)
        TextView tvTranslate;

        MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
