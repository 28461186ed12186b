/*
 * Shows a copy of the followed users as plain user rows with avatar, nickname and "ID:" plus the
 * uid. A tap goes to the optional listener with the position read at tap time.
 */
package com.brarano.app.ui.adapter.follow;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brarano.app.logic.RelationManager;
import com.brarano.app.ui.adapter.UserRowHolder;
import com.brarano.app.ui.adapter.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/** The users the current user follows; a tap reports the row position. */
public class FollowAdapter extends RecyclerView.Adapter<UserRowHolder> {
    private final List<RelationManager.RelationUser> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Copies the list, with null meaning empty; unlike the other setters here it sends no change
     * notification, so the rows redraw only when notified elsewhere.
     */
    public void setData(List<RelationManager.RelationUser> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public UserRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final UserRowHolder holder = UserRowHolder.create(parent);
        // One listener per holder reads the position at tap time; if the position is NO_POSITION
        // or no listener is set, the tap is dropped.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(pos);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(UserRowHolder holder, int position) {
        RelationManager.RelationUser user = data.get(position);
        // No extra text is set, and the description is never empty, so it always shows.
        holder.bind(user.headerUrl, user.nickName, "ID:" + user.uid, null);
    }
}
