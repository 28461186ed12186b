package com.brarano.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brarano.app.logic.videogame.ChatSessionManager;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.model.ChatUser;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.ui.Navigator;

import java.util.List;

/** The chat sessions of the message tab (peer, unread count); a tap opens the chat. */
public class MessageListAdapter extends RecyclerView.Adapter<UserRowHolder> {

    private List<ChatUser> sessions() {
        return ChatSessionManager.getInstance().getSessions();
    }

    @Override
    public int getItemCount() {
        List<ChatUser> sessions = sessions();
        return sessions == null ? 0 : sessions.size();
    }

    @Override
    public UserRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return UserRowHolder.create(parent);
    }

    @Override
    public void onBindViewHolder(UserRowHolder holder, int position) {
        final ChatUser user = sessions().get(position);
        String avatar = user.getAvatar();
        String name = user.getName();
        GameInfo info = MatchStateManager.getInstance().getUserInfo(user.getUid());
        if (info != null) {
            avatar = info.getAvatar();
            name = info.getNickName();
        }
        holder.bind(avatar, name != null ? name : user.getUid(), null, user.unread > 0 ? "" + user.unread : null);
        holder.itemView.setOnClickListener(v -> Navigator.openChat(user));
    }
}
