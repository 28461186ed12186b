/*
 * Builds one list from two sources: first the notice categories that MessageManager holds messages
 * for, in NOTICES order, then the chat sessions from ChatSessionManager. Both are recomputed on
 * each count and bind, so a position below the notice count is a notice row and any larger
 * position p is session p minus the notice count. Session rows prefer the profile
 * MatchStateManager holds for the peer over the session's own avatar and name.
 */
package com.brarano.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.ChatSessionManager;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.MessageManager;
import com.brarano.app.logic.videogame.model.ChatUser;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.ui.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The notice categories that hold notices (under VideoMessageActivity's titles), then the chat
 * sessions of the message tab (peer, unread count); a tap opens the notices or the chat.
 */
public class MessageListAdapter extends RecyclerView.Adapter<UserRowHolder> {
    /**
     * Each pair is a notice category id, used as the string key for MessageManager and Navigator,
     * and the string resource of that category's title.
     */
    private static final int[][] NOTICES = {{105, R.string.follow}, {108, R.string.miss_call},
            {106, R.string.add_tag_money_jl}, {109, R.string.like}, {110, R.string.comment}, {111, R.string.official_activity}};

    private List<int[]> notices() {
        List<int[]> held = new ArrayList<>();
        for (int[] notice : NOTICES) {
            // Only categories holding at least one message get a row; if 2 of the 6 categories
            // hold messages, sessions start at position 2.
            if (!MessageManager.getInstance().getMessages("" + notice[0]).isEmpty()) {
                held.add(notice);
            }
        }
        return held;
    }

    private List<ChatUser> sessions() {
        return ChatSessionManager.getInstance().getSessions();
    }

    @Override
    public int getItemCount() {
        List<ChatUser> sessions = sessions();
        return notices().size() + (sessions == null ? 0 : sessions.size());
    }

    @Override
    public UserRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return UserRowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(UserRowHolder holder, int position) {
        List<int[]> notices = notices();
        if (position < notices.size()) {
            final int[] notice = notices.get(position);
            // Notice rows show only the title, with no avatar, description or count.
            holder.bind(null, holder.itemView.getContext().getString(notice[1]), null, null);
            holder.itemView.setOnClickListener(v -> Navigator.openVideoMessage("" + notice[0]));
            return;
        }
        final ChatUser user = sessions().get(position - notices.size());
        String avatar = user.getAvatar();
        String name = user.getName();
        GameInfo info = MatchStateManager.getInstance().getUserInfo(user.getUid());
        if (info != null) {
            avatar = info.getAvatar();
            name = info.getNickName();
        }
        // Falls back to the uid when no name is known; the count text shows only when unread is
        // above zero, so 3 shows "3" and 0 shows nothing.
        holder.bind(avatar, name != null ? name : user.getUid(), null, user.unread > 0 ? "" + user.unread : null);
        holder.itemView.setOnClickListener(v -> Navigator.openChat(user));
    }
}
