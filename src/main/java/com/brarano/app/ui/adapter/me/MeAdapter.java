/*
 * Builds the "Me" tab list from two sources: the rows passed to setItems, followed by the daily
 * tasks that VideoGameManager holds when the list is drawn. getItemViewType picks a holder by
 * position and row class, and RowHolder.bind sets each row's look from its subclass. Taps go out
 * through the listeners set on the adapter. A tap on a whole row reports its adapter position, so
 * the caller looks that row up again with getItem. The listeners are read when the tap happens, so
 * they can be set or replaced after the holders exist.
 */
package com.brarano.app.ui.adapter.me;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.protocol.bean.TaskResponse;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.ui.adapter.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/** The "Me" tab list: a profile row on top, then plain, header, VIP, earnings and online rows. */
public class MeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The profile type is used only for a MeProfileItem. Every other item gets the row type, and
     * every position after the items gets the task type.
     */
    private static final int TYPE_PROFILE = 0;
    private static final int TYPE_ROW = 1;
    private static final int TYPE_TASK = 2;

    /**
     * Holds only the rows. Tasks are never stored here and are counted after these rows.
     */
    private final List<MeListItem> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private TaskListener taskListener;
    private MeMenuListener menuListener;
    private MeServiceListener serviceListener;
    private MeActionListener actionListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setTaskListener(TaskListener listener) {
        this.taskListener = listener;
    }

    public void setMenuListener(MeMenuListener listener) {
        this.menuListener = listener;
    }

    public void setServiceListener(MeServiceListener listener) {
        this.serviceListener = listener;
    }

    public void setActionListener(MeActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Copies the entries into the adapter's own list, and a null list leaves it empty. Nothing
     * here notifies the RecyclerView, so the caller refreshes the list after this call.
     */
    public void setItems(List<MeListItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    /**
     * Returns null for any position outside the rows, which covers task positions and
     * RecyclerView.NO_POSITION (-1). MeItemDecoration relies on this when it asks about views that
     * are being removed.
     */
    public MeListItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** The daily tasks follow the rows. */
    private static TaskResponse.Task[] tasks() {
        // Read again on every call, so the count and each bind see the current task list. A null
        // list counts as no tasks.
        TaskResponse.Task[] tasks = VideoGameManager.getInstance().getTaskList();
        return tasks == null ? new TaskResponse.Task[0] : tasks;
    }

    @Override
    public int getItemCount() {
        // For example, 5 rows and 3 tasks give 8 positions: 0 to 4 are rows and 5 to 7 are tasks.
        return items.size() + tasks().length;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 rows, position 6 is a task and onBindViewHolder binds it as tasks()[6 - 5], the
        // second task.
        if (position >= items.size()) {
            return TYPE_TASK;
        }
        return items.get(position) instanceof MeProfileItem ? TYPE_PROFILE : TYPE_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PROFILE) {
            return new ProfileHolder(inflater.inflate(R.layout.h7_me_profile, parent, false));
        }
        if (viewType == TYPE_TASK) {
            // A task uses the plain row layout because TaskHolder reuses RowHolder's views.
            return new TaskHolder(inflater.inflate(R.layout.h7_me_row, parent, false));
        }
        return new RowHolder(inflater.inflate(R.layout.h7_me_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The TaskHolder check has to come before the RowHolder cast below. A TaskHolder is also a
        // RowHolder, so checking in the other order would bind a task as an item and index past
        // the row list.
        if (holder instanceof TaskHolder) {
            ((TaskHolder) holder).bind(tasks()[position - items.size()]);
            return;
        }
        MeListItem item = items.get(position);
        if (holder instanceof ProfileHolder) {
            ((ProfileHolder) holder).bind((MeProfileItem) item);
        } else {
            ((RowHolder) holder).bind(item);
        }
    }

    private void itemClicked(RecyclerView.ViewHolder holder) {
        // Reads the position when the tap happens, not when the row was bound, so a row that has
        // moved reports where it is now. NO_POSITION, seen while a row is being removed, is
        // dropped.
        int pos = holder.getAdapterPosition();
        if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
            onItemClickListener.onItemClick(pos);
        }
    }

    class ProfileHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView nickname;
        final TextView displayId;
        final TextView chatCount;
        final TextView callCount;

        ProfileHolder(View v) {
            super(v);
            avatar = v.findViewById(R.id.me_avatar);
            nickname = v.findViewById(R.id.me_nickname);
            displayId = v.findViewById(R.id.me_display_id);
            chatCount = v.findViewById(R.id.me_chat_count);
            callCount = v.findViewById(R.id.me_call_count);
            // A tap on the row body reports the row's position. The avatar and buttons below it
            // call their own listeners instead.
            v.setOnClickListener(x -> itemClicked(this));
            avatar.setOnClickListener(x -> {
                if (actionListener != null) actionListener.onAvatarClick();
            });
            v.findViewById(R.id.me_btn_setting).setOnClickListener(x -> {
                if (actionListener != null) actionListener.onSettingClick();
            });
            callCount.setOnClickListener(x -> {
                if (menuListener != null) menuListener.onCallHistoryClick();
            });
            v.findViewById(R.id.me_btn_wallet).setOnClickListener(x -> {
                if (menuListener != null) menuListener.onWalletClick();
            });
            v.findViewById(R.id.me_btn_withdraw).setOnClickListener(x -> {
                if (menuListener != null) menuListener.onWithdrawClick();
            });
            v.findViewById(R.id.me_btn_help).setOnClickListener(x -> {
                if (serviceListener != null) serviceListener.onHelpClick();
            });
        }

        void bind(MeProfileItem item) {
            ImageLoader.getInstance().loadAvatar(avatar, item.getAvatar());
            nickname.setText(item.getNickname());
            displayId.setText(item.getDisplayId());
            // Both counts are put into string resources that take a number, so the caller sets
            // plain ints rather than text.
            chatCount.setText(itemView.getContext().getString(R.string.h7_chat_count, item.getChatCount()));
            callCount.setText(itemView.getContext().getString(R.string.h7_call_count, item.getCallCount()));
        }
    }

    class RowHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView value;
        final TextView arrow;
        final Switch switchView;
        final View redDot;
        final View divider;

        RowHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.me_row_icon);
            title = v.findViewById(R.id.me_row_title);
            value = v.findViewById(R.id.me_row_value);
            arrow = v.findViewById(R.id.me_row_arrow);
            switchView = v.findViewById(R.id.me_row_switch);
            redDot = v.findViewById(R.id.me_row_red_dot);
            divider = v.findViewById(R.id.me_row_divider);
        }

        void bind(MeListItem item) {
            // Holders are reused, so every view is set on each bind. A zero icon hides the icon
            // view rather than leaving the previous row's image.
            if (item.getIcon() != 0) {
                icon.setImageResource(item.getIcon());
            }
            icon.setVisibility(item.getIcon() != 0 ? View.VISIBLE : View.GONE);
            title.setText(item.getTitle());
            divider.setVisibility(item.isDividerVisible() ? View.VISIBLE : View.GONE);
            // These defaults are used by any row class not handled below. Each branch overrides
            // only what it needs.
            String text = null;
            boolean showArrow = true;
            boolean showSwitch = false;
            boolean checked = false;
            boolean showDot = false;
            boolean highlighted = false;
            boolean clickable = true;
            if (item instanceof MeItem) {
                MeItem me = (MeItem) item;
                text = me.getValue();
                showArrow = me.isArrowVisible();
                showSwitch = me.isSwitchVisible();
                showDot = me.isRedDotVisible();
                highlighted = me.isValueHighlighted();
                clickable = me.isItemClickable();
                // A MeItem's switch shows as on only when the switch is visible and the user's
                // online state is nonzero.
                checked = showSwitch && isOnline();
            } else if (item instanceof MeHeaderItem) {
                showArrow = false;
                clickable = false;
            } else if (item instanceof VipItem) {
                // Replaces the title set above with a fixed string, so a VipItem's own title is
                // never shown. The same is done for CooperationItem.
                title.setText(R.string.vip_center);
                text = ((VipItem) item).getScore();
            } else if (item instanceof DailyEarnItem) {
                DailyEarnItem earn = (DailyEarnItem) item;
                text = earn.getLevel() + "/" + earn.getMaxLevel();
                showDot = earn.getNewCount() > 0;
            } else if (item instanceof OnlineItem) {
                showArrow = false;
                showSwitch = true;
                checked = isOnline();
            } else if (item instanceof CooperationItem) {
                title.setText(R.string.host_cooperation);
            }
            value.setText(text);
            // Only a highlighted MeItem shows its value in the pink colour; every other value is
            // grey.
            value.setTextColor(highlighted ? Color.parseColor("#FF4081") : Color.parseColor("#888888"));
            arrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);
            switchView.setVisibility(showSwitch ? View.VISIBLE : View.GONE);
            switchView.setChecked(checked);
            // The switch takes no taps itself, so a tap on it reaches the row listener and the
            // caller decides what to change.
            switchView.setClickable(false);
            redDot.setVisibility(showDot ? View.VISIBLE : View.GONE);
            // A row with a switch stays tappable even when its item says it isn't clickable. A
            // header row has no click listener.
            itemView.setOnClickListener(clickable || showSwitch ? x -> itemClicked(this) : null);
        }
    }

    /** A done task claims its reward on a tap, an open one goes to where it is done. */
    class TaskHolder extends RowHolder {
        TaskHolder(View v) {
            super(v);
        }

        /**
         * By status: 1 shows the red dot and a tap calls onTaskComplete. 0 shows the arrow and a
         * tap calls onTaskClick. 2 hides the arrow, and any other status does nothing on a tap.
         */
        void bind(final TaskResponse.Task task) {
            icon.setVisibility(View.GONE);
            title.setText(task.getTitle());
            value.setText("+" + task.getDiamond());
            arrow.setVisibility(task.getStatus() == 2 ? View.GONE : View.VISIBLE);
            switchView.setVisibility(View.GONE);
            redDot.setVisibility(task.getStatus() == 1 ? View.VISIBLE : View.GONE);
            divider.setVisibility(View.GONE);
            itemView.setOnClickListener(x -> {
                if (taskListener == null) return;
                if (task.getStatus() == 1) taskListener.onTaskComplete(task.getTaskId());
                else if (task.getStatus() == 0) taskListener.onTaskClick(task.getTaskId());
            });
        }
    }

    /**
     * A missing self info counts as offline, and any nonzero online state counts as online.
     */
    private static boolean isOnline() {
        GameInfo self = VideoGameManager.getInstance().getVideoInfo();
        return self != null && self.getOnlineState() != 0;
    }
}
