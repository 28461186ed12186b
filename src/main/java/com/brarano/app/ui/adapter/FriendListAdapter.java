/*
 * Shows the current friend list as rows grouped under sticky initial-letter headers, reading the
 * list afresh from FollowManager on every count, bind and header request rather than keeping a
 * copy. The mode string decides each row's look: null or "normal" shows a call icon, any other
 * value shows a check box, and setMode rebinds every row to switch. In check-box mode taps add or
 * remove the row's user in selectedFriends, which the adapter owns and posts whole over EventBus
 * after each change. Header ids and titles both come from the first pinyin character, and
 * findPositionByInitial scans for the first row with a given initial.
 */
package com.brarano.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.FollowManager;
import com.brarano.app.logic.RelationManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.SlideLayout;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 》好友列表adapter
 */

public class FriendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter<RecyclerView.ViewHolder> {
    /**
     * Null and "normal" count alike as the calling mode; see onBindViewHolder.
     */
    private String mode;
    /**
     * The live selection, shared by reference with getSelectedFriends callers and EventBus
     * subscribers; entries are matched with the RelationUser's equals.
     */
    private List<RelationManager.RelationUser> selectedFriends = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeadViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateHeaderViewHolder always builds a HeadViewHolder.
        bindHeadViewHolder((HeadViewHolder) holder, position);
    }

    /**
     * Returns the list itself, so later taps change what a caller holds.
     */
    public List<RelationManager.RelationUser> getSelectedFriends() {
        return selectedFriends;
    }

    /**
     * Does not notify the adapter, so visible check boxes keep their ticks until the rows are
     * rebound, for example by setMode.
     */
    public void clearSelection() {
        selectedFriends.clear();
    }

    public void setMode(String mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_list_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The user is picked by position from the manager's list at bind time; the click
            // listeners below capture that user, and a fresh pair is set on every bind so a
            // recycled row never acts for a former user.
            List<RelationManager.RelationUser> friends = FollowManager.getInstance().getFriendList();
            if (friends == null) {
                return;
            }
            final RelationManager.RelationUser user = friends.get(position);
            if (user == null) {
                return;
            }
            itemHolder.tvName.setText(user.nickName);

            ImageLoader.getInstance().loadImage(itemHolder.ivHeader, user.headerUrl);

            if (mode == null || mode.equals("normal")) {
                itemHolder.checkBox.setVisibility(View.GONE);
                itemHolder.ibCall.setVisibility(View.VISIBLE);

                // Only an orderStatus of exactly "1" picks the _s icon; null or any other value
                // picks the _n one.
                if (!"1".equals(user.orderStatus)) {
                    itemHolder.ibCall.setImageResource(R.drawable.cr_icon_call_n);
                } else {
                    itemHolder.ibCall.setImageResource(R.drawable.cr_icon_call_s);
                }

            } else {//多选模式
                itemHolder.checkBox.setVisibility(View.VISIBLE);
                itemHolder.ibCall.setVisibility(View.GONE);

                // The check box is set on both branches because a recycled row may arrive ticked
                // for someone else.
                if (selectedFriends.contains(user)) {
                    itemHolder.checkBox.setChecked(true);
                } else {
                    itemHolder.checkBox.setChecked(false);
                }
            }
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap while the slide layout is not closed is ignored, so the row does
                    // not react while it is slid.
                    if (itemHolder.slidLayout.getSlideState() != SlideLayout.STATE_CLOSED) return;

                    // As in the bind step, a null mode is normal, so its tap calls.
                    if (mode == null || "normal".equals(mode) || StringUtils.isSpecialMode(mode)) {
                        Navigator.openCall(user.uid);
                    } else {
                        if (selectedFriends.contains(user)) {
                            itemHolder.checkBox.setChecked(false);
                            selectedFriends.remove(user);
                        } else {
                            itemHolder.checkBox.setChecked(true);
                            if (!selectedFriends.contains(user)) {
                                selectedFriends.add(user);
                            }
                        }
                        // Subscribers receive the same list object after each toggle, not a
                        // snapshot.
                        EventBus.getDefault().post(selectedFriends);

                    }
                }
            });

            itemHolder.btnUnfollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row is closed but the adapter is not notified here; the row count
                    // follows whatever the manager's list becomes.
                    FollowManager.getInstance().unfollow(user.uid);
                    itemHolder.slidLayout.close();
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, which keeps onBindViewHolder from being asked for any
        // position.
        List<RelationManager.RelationUser> friends = FollowManager.getInstance().getFriendList();

        return friends == null ? 0 : friends.size();
    }

    /**
     * The id is the row's initial, so it does not depend on the order positions are asked in. With
     * pinyin "an","ai","bo" at 0,1,2 the ids come out 'a','a','b'.
     */
    @Override
    public long getHeaderId(int position) {
        List<RelationManager.RelationUser> friends = FollowManager.getInstance().getFriendList();

        // Null, empty and out-of-range cases all share header id 0, as do rows with no pinyin.
        if (friends == null || friends.size() <= 0 || position >= friends.size()) {
            return 0;
        }

        if (StringUtils.isEmpty(friends.get(position).pinyin)) {
            return 0;
        }

        // The char widens to its code point, so 'a' gives 97 and 'A' gives 65: case matters in
        // grouping.
        return friends.get(position).pinyin.charAt(0);
    }

    public HeadViewHolder createHeadViewHolder(ViewGroup parent) {
        // Inflating with the parent but attachToRoot false keeps the layout's own layout_ sizes
        // without adding the view; the sticky header decoration places it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_list_head,
                parent, false);
        return new HeadViewHolder(view);
    }

    public void bindHeadViewHolder(HeadViewHolder holder, int postion) {
        List<RelationManager.RelationUser> friends = FollowManager.getInstance().getFriendList();
        if (friends == null || friends.size() <= 0 || postion >= friends.size()) {
            return;
        }
        // A row with empty pinyin gets an empty title, matching its header id of 0.
        String title = "";
        if (!StringUtils.isEmpty(friends.get(postion).pinyin)) {
            title = title + friends.get(postion).pinyin.charAt(0);
        }
        holder.title.setText(title);

    }

    /**
     * 根据首字母查询在list中首次出现的位置
     */
    public int findPositionByInitial(char initial) {

        List<RelationManager.RelationUser> friends = FollowManager.getInstance().getFriendList();

        if (friends == null || friends.size() <= 0) {
            return -1;
        }

        // The bound is re-read through getItemCount, which fetches the manager's list again. The
        // compare is case sensitive: with pinyin "an","bo","bu", initial 'b' returns 1 and 'B'
        // returns -1.
        for (int i = 0; i < getItemCount(); i++) {
            if (StringUtils.isEmpty(friends.get(i).pinyin)) {
                continue;
            }
            if (friends.get(i).pinyin.charAt(0) == initial) {
                return i;
            }
        }

        return -1;

    }

    /**
     * 》自定义ListItem
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivHeader)
        CCCircleImageView ivHeader;
        @BindView(R.id.ibCall)
        ImageView ibCall;
        @BindView(R.id.checkBox)
        CheckBox checkBox;
        @BindView(R.id.btn_unfollow)
        TextView btnUnfollow;
        @BindView(R.id.slidLayout)
        SlideLayout slidLayout;

        ItemViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through FriendListAdapter$ItemViewHolder_ViewBinding; a
            // missing id throws here, when the holder is created.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 》自定义列表Header
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public HeadViewHolder(View itemView) {
            super(itemView);
            // The header layout's root view must itself be a TextView, or this cast throws.
            title = (TextView) itemView;
        }
    }

}
