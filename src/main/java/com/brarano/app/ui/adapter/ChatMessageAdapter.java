/*
 * Renders the current chat from MessageManager as two row kinds, reading the list anew on each
 * count, type and bind call instead of keeping a copy. Tip, system and call messages become note
 * rows. Every other type becomes a bubble row, with the avatar side chosen by comparing the sender
 * to the signed-in user. Bubble taps go through open, which plays voice in one shared MediaPlayer
 * or starts a viewer; long presses and tip taps leave the adapter as EventBus posts. Because
 * nothing is cached, the adapter must be notified whenever the manager's messages or chat user
 * change.
 */
package com.brarano.app.ui.adapter;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.message.ChatMessage;
import com.brarano.app.logic.videogame.MessageManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.ChatUser;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.model.MessageModel;
import com.brarano.app.ui.model.TipsMessageEvent;
import com.brarano.app.util.AppConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

/**
 * The messages of the chat session open in MessageManager. Own messages sit on the right, the
 * peer's on the left, tips and system notes in the middle. A long press on a message posts a
 * MessageModel (the screen offers a report); a tap on a private video opens its screen; a tap on
 * a tip posts a TipsMessageEvent that asks for the private-video dialog (game type 0) or the gift panel.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NOTE = 0;
    private static final int TYPE_MESSAGE = 1;

    /**
     * One player for the whole adapter; starting a new voice message releases the previous player
     * first, so only one plays at a time.
     */
    private MediaPlayer player;

    /**
     * With no chat user, or a user without a uid, the list is empty and the adapter shows no rows
     * instead of failing.
     */
    private List<ChatMessage> messages() {
        ChatUser user = MessageManager.getInstance().getChatUser();
        if (user == null || user.getUid() == null) {
            return Collections.emptyList();
        }
        return MessageManager.getInstance().getMessages(user.getUid());
    }

    @Override
    public int getItemCount() {
        return messages().size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a TYPE_CALL message maps to TYPE_NOTE and is inflated from the tip layout,
        // while TYPE_TEXT, TYPE_IMAGE and the rest map to TYPE_MESSAGE.
        int type = messages().get(position).getType();
        return type == MessageManager.TYPE_TIP || type == MessageManager.TYPE_SYSTEM
                || type == MessageManager.TYPE_CALL ? TYPE_NOTE : TYPE_MESSAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_NOTE) {
            return new NoteHolder(inflater.inflate(R.layout.h7_item_chat_tip, parent, false));
        }
        return new MessageHolder(inflater.inflate(R.layout.h7_item_chat_message, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ChatMessage message = messages().get(position);
        // The holder class picks the branch; it matches getItemViewType as long as the list did
        // not change between the two calls.
        if (holder instanceof NoteHolder) {
            TextView tip = ((NoteHolder) holder).tip;
            tip.setText(message.getContent());
            // Only real tips are clickable. System and call notes get a null listener, so a
            // recycled row loses any earlier tip listener.
            tip.setOnClickListener(message.getType() != MessageManager.TYPE_TIP ? null : v -> {
                GameInfo self = VideoGameManager.getInstance().getVideoInfo();
                // Decided at tap time from the current game info. Missing game info counts as not
                // private, so the tap asks for the gift panel.
                boolean privateVideo = self != null && self.getGameType() == 0;
                EventBus.getDefault().post(new TipsMessageEvent(privateVideo
                        ? "EVENT_TYPE_VIDEO_MESSAGE" : "EVENT_TYPE_SHOW_GIFT_MESSAGE"));
            });
            return;
        }
        MessageHolder h = (MessageHolder) holder;
        ChatMessage.Sender sender = message.getSender();
        // A missing sender or userId counts as the peer, so the avatar goes on the left.
        boolean mine = sender != null && sender.userId != null && sender.userId.equals(AppConfig.getUserId());
        String avatar = sender != null ? sender.avatarId : null;
        h.avatarLeft.setVisibility(mine ? View.GONE : View.VISIBLE);
        h.avatarRight.setVisibility(mine ? View.VISIBLE : View.GONE);
        // Only the visible avatar is loaded; avatar is null when the sender is missing.
        ImageLoader.getInstance().loadAvatar(mine ? h.avatarRight : h.avatarLeft, avatar);
        h.bubble.setGravity(mine ? Gravity.END : Gravity.START);

        int type = message.getType();
        String thumb = message.getThumbnailUrl();
        boolean media = type == MessageManager.TYPE_IMAGE || type == MessageManager.TYPE_VIDEO;
        h.media.setVisibility(media ? View.VISIBLE : View.GONE);
        if (media) {
            // Prefers the thumbnail. Without one, the content itself is loaded, just as open
            // treats an image's content as its url.
            ImageLoader.getInstance().loadImage(h.media, thumb != null ? thumb : message.getContent());
        }
        if (type == MessageManager.TYPE_TEXT) {
            h.content.setText(message.getContent());
        } else if (type == MessageManager.TYPE_VOICE) {
            h.content.setText(R.string.h7_voice);
        } else if (type == MessageManager.TYPE_VIDEO) {
            h.content.setText(R.string.h7_video);
        } else {
            // Any other type shows its raw content. Images get empty text, and the text view is
            // hidden on the next line.
            h.content.setText(type == MessageManager.TYPE_IMAGE ? "" : message.getContent());
        }
        h.content.setVisibility(type == MessageManager.TYPE_IMAGE ? View.GONE : View.VISIBLE);
        String translated = message.getTranslateContent();
        h.translation.setText(translated);
        // A null or empty translation hides the line, so a recycled row never shows an old
        // translation.
        h.translation.setVisibility(translated == null || translated.isEmpty() ? View.GONE : View.VISIBLE);

        // Listeners are set on every bind, so a recycled row never keeps the previous message's
        // handler.
        View.OnClickListener open = v -> open(v, message);
        h.content.setOnClickListener(open);
        h.media.setOnClickListener(open);
        View.OnLongClickListener report = v -> {
            MessageModel model = new MessageModel();
            model.setMessage(message);
            EventBus.getDefault().post(model);
            // Returning true consumes the long press, so no click follows it.
            return true;
        };
        h.content.setOnLongClickListener(report);
        h.media.setOnLongClickListener(report);
    }

    /** Plays a voice message, or hands a video or image to the system viewer. */
    private void open(View v, ChatMessage message) {
        int type = message.getType();
        if (type == MessageManager.TYPE_VOICE) {
            try {
                if (player != null) {
                    player.release();
                }
                player = new MediaPlayer();
                // prepare is synchronous and blocks the calling thread until the source is ready.
                player.setDataSource(message.getContent());
                player.prepare();
                player.start();
            } catch (Exception e) {
                // On any failure the field is cleared, so the next voice tap builds a new player.
                player = null;
            }
        } else if (type == MessageManager.TYPE_VIDEO && "private".equals(message.getContent())) {
            Navigator.openPrivateVideo(message);
        } else if (type == MessageManager.TYPE_VIDEO || type == MessageManager.TYPE_IMAGE) {
            // A video uses the media's videoUrl when media is present, otherwise the content; an
            // image always uses the content. A null or empty url does nothing.
            String url = type == MessageManager.TYPE_VIDEO && message.getMedia() != null
                    ? message.getMedia().videoUrl : message.getContent();
            if (url == null || url.isEmpty()) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), type == MessageManager.TYPE_VIDEO ? "video/*" : "image/*");
            try {
                v.getContext().startActivity(intent);
            } catch (Exception ignored) {
                // no viewer installed
            }
        }
    }

    /**
     * tip is the row view itself, so the tip layout's root must be a TextView.
     */
    static class NoteHolder extends RecyclerView.ViewHolder {
        final TextView tip;

        NoteHolder(View v) {
            super(v);
            tip = (TextView) v;
        }
    }

    /**
     * Each row holds both avatars; bind shows one and hides the other.
     */
    static class MessageHolder extends RecyclerView.ViewHolder {
        final ImageView avatarLeft;
        final ImageView avatarRight;
        final LinearLayout bubble;
        final TextView content;
        final TextView translation;
        final ImageView media;

        MessageHolder(View v) {
            super(v);
            avatarLeft = v.findViewById(R.id.chat_avatar_left);
            avatarRight = v.findViewById(R.id.chat_avatar_right);
            bubble = v.findViewById(R.id.chat_bubble);
            content = v.findViewById(R.id.chat_content);
            translation = v.findViewById(R.id.chat_translation);
            media = v.findViewById(R.id.chat_media);
        }
    }
}
