/*
 * Lists levels from an array of ProfileEvent, one row each, reusing the record row layout. Row i
 * stands for level i + 1, and the row whose number equals the level in the current GameInfo gets a
 * check mark and a tinted background. Both update methods replace their value and rebind all rows.
 */
package com.brarano.app.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.logic.user.profile.ProfileManager;
import com.brarano.app.logic.videogame.model.GameInfo;

/**
 * The level table of the profile level screen: one row per level with the diamonds it needs; the
 * user's current level is marked.
 */
public class VideoUserProfileLevelAdapter extends RecyclerView.Adapter<VideoUserProfileLevelAdapter.LevelHolder> {
    private GameInfo gameInfo;
    /**
     * Never null: it starts empty, and a null update is replaced by an empty array.
     */
    private ProfileManager.ProfileEvent[] levels = new ProfileManager.ProfileEvent[0];

    public VideoUserProfileLevelAdapter(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public void updateGameInfo(GameInfo info) {
        this.gameInfo = info;
        notifyDataSetChanged();
    }

    public void updateLevelItems(ProfileManager.ProfileEvent[] items) {
        this.levels = items != null ? items : new ProfileManager.ProfileEvent[0];
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return levels.length;
    }

    @Override
    public LevelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LevelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.h7_item_record, parent, false));
    }

    @Override
    public void onBindViewHolder(LevelHolder holder, int position) {
        ProfileManager.ProfileEvent level = levels[position];
        int number = position + 1;
        // Levels are 1-based: position 0 is LV.1, so a GameInfo at level 3 marks the third row,
        // and a null GameInfo marks none.
        boolean current = gameInfo != null && gameInfo.getLevel() == number;
        holder.title.setText("LV." + number);
        holder.value.setText("" + level.getMaxDiamond());
        holder.mark.setText(current ? "\u2713" : "");
        // Rows that are not current are set back to transparent, so recycled rows don't keep the
        // tint.
        holder.itemView.setBackgroundColor(current ? 0xFFFFF3E0 : Color.TRANSPARENT);
    }

    static class LevelHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;
        final TextView mark;

        LevelHolder(View v) {
            super(v);
            title = v.findViewById(R.id.tv_record_title);
            value = v.findViewById(R.id.tv_record_value);
            // The time view of the record layout serves as the mark.
            mark = v.findViewById(R.id.tv_record_time);
        }
    }
}
