/*
 * Shows one official message row: the content text and an image loaded from the message's
 * thumbnail URL. A row tap follows the attachment's jumpui when present. Views are bound in the
 * constructor, and the adapter sets the divider through setLineVisible after each bind.
 */
package com.brarano.app.ui.adapter.notify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.message.ChatMessage;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.adapter.base.BaseViewHolder;

public class OfficalMsgHolder extends BaseViewHolder<ChatMessage> {
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    @BindView(R.id.vLine)
    View vLine;

    public OfficalMsgHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    @Override
    public void bindData(final ChatMessage message, int position) {
        tvDesc.setText(message.getContent());
        // Unlike NotifyMsgHolder, the image is loaded for every message, with no type test or
        // empty-URL check.
        ImageLoader.getInstance().loadImage(ivImg, message.getThumbnailUrl());

        // The listener is reset on each bind, so a recycled row acts on its current message. With
        // no attachment or no jumpui, the tap does nothing.
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (message.getAttach() != null && message.getAttach().jumpui != null) {
                    Navigator.jump(message.getAttach().jumpui);
                }
            }
        });
    }

    public void setLineVisible(boolean isLast) {
        vLine.setVisibility(isLast ? View.GONE : View.VISIBLE);
    }
}
