/*
 * Lists the call rounds held by VideoGameManager, reading the manager's current list on every bind
 * and count, so the adapter keeps no list of its own. Every row shows the round's avatar;
 * historyType decides what else appears: a round number with an icon chosen by call type, a fixed
 * icon per round, or a text label followed by the round.
 */
package com.brarano.app.ui.videogame;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.util.ListUtils;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.widget.CCCircleImageView;

import java.util.List;

/**
 * Function : 小游戏历史记录列表适配器<br>
 */
public  class DiceHistoryAdapter extends RecyclerView.Adapter {
    Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((DiceHistoryHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateHolder(viewGroup, viewType);
    }

    /**
     * Chooses the row style in bindHolder; only 0, 4 and 5 add anything beyond the avatar, and it
     * defaults to 0.
     */
    private int historyType;

    /**
     * Rows already on screen keep their old style until they are bound again.
     */
    public void setHistoryType(int type) {
        this.historyType = type;
    }

    public DiceHistoryHolder inflateHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout parameters set on the item's root in XML.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_videogame_touzi_history_view, null);
        return new DiceHistoryHolder(view);
    }

    public void bindHolder(DiceHistoryHolder holder, final int position) {
        List<VideoGameManager.CallRound> rounds = VideoGameManager.getInstance().getRounds();
        // Guards against a list that changed since the last count, so a stale position draws
        // nothing instead of throwing.
        if (position < 0 || ListUtils.isEmpty(rounds) || position >= rounds.size())
            return;
        VideoGameManager.CallRound callRound = rounds.get(position);
        if (callRound == null || holder == null) return;

        ImageLoader.getInstance().loadAvatar(holder.headerImage, callRound.getAvatar());

        // Holders are recycled, so text and icon are reset first and each branch then shows only
        // what its style needs.
        holder.descText.setText("");
        holder.descText.setVisibility(View.GONE);
        holder.valueIcon.setVisibility(View.GONE);

        if (historyType == 0) {
            holder.descText.setText("" + callRound.getRound());
            holder.descText.setTextColor(ResourceUtils.getColor(R.color.font_color_2));
            int type = callRound.getType();
            int drawableId = 0;
            try {
                // The icon is looked up by name, e.g. type 3 gives icon_dice_count_big_3; if the
                // lookup throws, drawableId stays 0.
                drawableId = ResourceUtils.getDrawableId("icon_dice_count_big_" + type);
            } catch (Exception ex) {

            }
            holder.valueIcon.setImageResource(drawableId);
            holder.valueIcon.setVisibility(View.VISIBLE);
            holder.descText.setVisibility(View.VISIBLE);
        } else if (historyType == 5) {
            // Only rounds 1 to 3 have an icon; any other round clears the image but leaves the
            // view visible.
            if (callRound.getRound() == 1) {
                holder.valueIcon.setImageResource(R.drawable.game_dia_03);
            } else if (callRound.getRound() == 2) {
                holder.valueIcon.setImageResource(R.drawable.game_dia_01);
            } else if (callRound.getRound() == 3) {
                holder.valueIcon.setImageResource(R.drawable.game_dia_02);
            } else {
                holder.valueIcon.setImageDrawable(null);
            }
            holder.valueIcon.setVisibility(View.VISIBLE);
        } else if (historyType == 4) {
            holder.descText.setTextColor(ResourceUtils.getColor(R.color.font_color_0));
            // Label and number are joined with no separator, so round 2 appends 2 straight after
            // the label text.
            holder.descText.setText(ResourceUtils.getString(R.string.touzi_count) + callRound.getRound());
            holder.descText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        List<VideoGameManager.CallRound> rounds = VideoGameManager.getInstance().getRounds();
        // A null list counts as zero rows.
        return rounds == null ? 0 : rounds.size();
    }

    public DiceHistoryAdapter(Context context) {
        this.context = context;
    }

    class DiceHistoryHolder extends RecyclerView.ViewHolder {


        public ImageView numberIcon;
        public ImageView valueIcon;
        public TextView descText;
        public CCCircleImageView headerImage;

        public DiceHistoryHolder(View itemView) {
            super(itemView);
            numberIcon = (ImageView) itemView.findViewById(R.id.ivNum);

            valueIcon = (ImageView) itemView.findViewById(R.id.ivValue);

            descText = (TextView) itemView.findViewById(R.id.tvDesc);

            headerImage = (CCCircleImageView) itemView.findViewById(R.id.header);
        }
    }

}
