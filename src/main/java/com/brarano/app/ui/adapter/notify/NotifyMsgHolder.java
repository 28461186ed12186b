/*
 * Fills one notification row from a ChatMessage: sender nickname and avatar, content text, and a
 * yy/MM/dd date. A type 5 message with a thumbnail also shows the image and moves the date into a
 * second field. Views are bound by bindViews in the constructor, before any bindData call. Tapping
 * the avatar opens the sender's profile, and tapping the row follows the attachment's jumpui when
 * it is set. The adapter calls setLineVisible after each bind to decide the divider.
 */
package com.brarano.app.ui.adapter.notify;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.message.ChatMessage;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.adapter.base.BaseViewHolder;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.util.AgeGroupUtils;
import com.brarano.app.util.StringUtils;

public class NotifyMsgHolder extends BaseViewHolder<ChatMessage> {

    @BindView(R.id.header)
    CCCircleImageView header;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvDesc)
    TextView tvDesc;

    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.tvDate2)
    TextView tvDate2;

    @BindView(R.id.iv_image)
    RoundedImageView ivImage;
    @BindView(R.id.vLine)
    View vLine;

    public NotifyMsgHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    @Override
    public void bindData(final ChatMessage message, int position) {
        tvDesc.setText(message.getContent());
        // Precondition: message.getSender() must be non-null, since it is read here, for the
        // avatar, and again in the avatar click handler.
        tvTitle.setText(message.getSender().nickname);
        tvDate.setText(AgeGroupUtils.formatTime(message.getMsgTime(), "yy/MM/dd"));
        ImageLoader.getInstance().loadImage(header, message.getSender().avatarId);

        // Every row starts with no image and its date in tvDate; only a type 5 message with a
        // thumbnail changes that, so a recycled holder keeps nothing of an earlier row.
        ivImage.setVisibility(View.GONE);
        tvDate.setVisibility(View.VISIBLE);
        tvDate2.setVisibility(View.GONE);
        // A type 5 message whose thumbnail URL is empty keeps the default layout. Every other type
        // never shows the image.
        if (message.getType() == 5) {
            if (StringUtils.isEmpty(message.getThumbnailUrl())) {
                ivImage.setVisibility(View.GONE);
            } else {
                ivImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(ivImage, message.getThumbnailUrl());
                // With a thumbnail shown, the date moves from tvDate to tvDate2.
                tvDate.setVisibility(View.GONE);
                tvDate2.setVisibility(View.VISIBLE);
                tvDate2.setText(AgeGroupUtils.formatTime(message.getMsgTime(), "yy/MM/dd"));
            }
        }

        // The listeners are replaced on every bind and capture the final message parameter. A
        // recycled row therefore acts on the message it currently shows, not an earlier one.
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openUserProfile(message.getSender().userId);
            }
        });

        // Navigation happens only when the message has an attachment with a non-null jumpui.
        // Otherwise the tap does nothing.
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (message.getAttach() != null && message.getAttach().jumpui != null) {
                    Navigator.jump(message.getAttach().jumpui);
                }
            }
        });
    }


    /**
     * isLast true sets the divider GONE, so it takes no space. False makes it visible.
     */
    public void setLineVisible(boolean isLast) {
        vLine.setVisibility(isLast ? View.GONE : View.VISIBLE);
    }

}
