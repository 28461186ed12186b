package com.brarano.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brarano.app.logic.UserCountManager;
import com.brarano.app.ui.model.StringPairModel;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The comments of one video, as UserCountManager holds them. A tap on a comment posts a
 * StringPairModel (commenter's name, comment id) so the screen can start a reply.
 */
public class VideoCommentAdapter extends RecyclerView.Adapter<UserRowHolder> {
    private final String videoId;

    public VideoCommentAdapter(String videoId) {
        this.videoId = videoId;
    }

    private List<UserCountManager.Comment> comments() {
        return UserCountManager.getInstance().getComments(videoId);
    }

    @Override
    public int getItemCount() {
        List<UserCountManager.Comment> comments = comments();
        return comments == null ? 0 : comments.size();
    }

    @Override
    public UserRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return UserRowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(UserRowHolder holder, int position) {
        final UserCountManager.Comment comment = comments().get(position);
        String text = comment.content;
        // replyTo holds the id of the comment answered; its author is named in front.
        if (comment.replyTo != null) {
            for (UserCountManager.Comment c : comments()) {
                if (comment.replyTo.equals(c.id)) {
                    text = "@" + c.nickName + " " + comment.content;
                    break;
                }
            }
        }
        holder.bind(comment.avatar, comment.nickName, text, null);
        holder.itemView.setOnClickListener(v ->
                EventBus.getDefault().post(new StringPairModel(comment.nickName, comment.id)));
    }
}
