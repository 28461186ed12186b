/*
 * Shows one game leaderboard, chosen by rankType and regionId at construction, as fixed-height
 * rows ranked from 1. Every count and bind fetches the list anew from RankManager through
 * getRankList, so the shown rows follow whatever that manager holds. rankType 0 uses the normal
 * list and rows with age, gender, flag and a call button; 1 uses the rich list and rows with a
 * diamond count and a chat button. Any other rankType yields a null list and therefore zero rows.
 */
package com.brarano.app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.RankManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.ui.Navigator;
import com.brarano.app.util.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 游戏 --> 排行榜Adapter
 */

public class MeRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 0 for the normal board, 1 for the rich one; it also picks the row layout in
     * onCreateViewHolder.
     */
    private int rankType;
    /**
     * Passed unchanged to RankManager on every list fetch.
     */
    private int regionId;

    public MeRankAdapter(int rankType, int regionId) {
        this.rankType = rankType;
        this.regionId = regionId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Only rankType 0 gets the normal layout; every other value, including ones with no list,
        // gets the rich layout.
        if (rankType == 0) {
            // The row is inflated without a parent, so its size comes from the params set next:
            // full width and a fixed 60 dp converted to pixels.
            View view = LayoutInflater.from(MeowApp.getContext()).inflate(R.layout.me_rank_itm, null, false);
            RelativeLayout.LayoutParams itemLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(60.0F));
            view.setLayoutParams(itemLP);

            return new ViewHolder(view);
        } else {
            // Same fixed 60 dp height as the normal row, so both boards keep equal row sizes.
            View view = LayoutInflater.from(MeowApp.getContext()).inflate(R.layout.me_rank_itm_rich, null, false);
            RelativeLayout.LayoutParams itemLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(60.0F));
            view.setLayoutParams(itemLP);

            return new RichViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rView, final int position) {
        if (rView instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) rView;

            // The list is fetched again for each row rather than cached, so a change in
            // RankManager shows on the next bind.
            ArrayList<GameInfo> list = getRankList();

            if (list == null || list.size() == 0) {
                return;
            }

            final GameInfo gameInfo = list.get(position);
            if (gameInfo == null) {
                return;
            }

            //set 头像
            ImageLoader.getInstance().loadImage(holder.ivHeader, gameInfo.getAvatar());

            //set sName
            holder.tvNickname.setText(gameInfo.getNickName());

            //set 国旗
            // The flag comes from the country id alone, with no URL.
            ImageLoader.getInstance().loadFlag(holder.ivFlag, null, gameInfo.getCountryId());

            //set 性别，年龄
            holder.tvAge.setText(gameInfo.getAge() + "");
            // Gender 0 gets the woman icon and background, 1 the man ones; any other value sets
            // neither.
            if (gameInfo.getGender() == 0) {
                Drawable sexIc = ContextCompat.getDrawable(MeowApp.getContext(), R.drawable.icon_profile_woman);
                // setCompoundDrawables draws a drawable only within bounds already set, so the
                // intrinsic size is applied first.
                sexIc.setBounds(0, 0, sexIc.getIntrinsicWidth(), sexIc.getIntrinsicHeight());
                holder.tvAge.setCompoundDrawables(null, null, sexIc, null);
                holder.tvAge.setBackgroundResource(R.drawable.bg_profile_w);
            } else if (gameInfo.getGender() == 1) {
                Drawable sexIc = ContextCompat.getDrawable(MeowApp.getContext(), R.drawable.icon_profile_man);
                sexIc.setBounds(0, 0, sexIc.getIntrinsicWidth(), sexIc.getIntrinsicHeight());
                holder.tvAge.setCompoundDrawables(null, null, sexIc, null);
                holder.tvAge.setBackgroundResource(R.drawable.bg_profile_m);
            }

            //set 排名
            int rankNumber = position + 1;
            // Rank is position plus one: positions 0 to 2 show the medal images for ranks 1 to 3,
            // and position 4 shows the text "5". Both views have their visibility set on every
            // branch because rows are recycled between top and lower ranks.
            if (rankNumber == 1) {
                holder.tvRankNumber.setVisibility(View.GONE);
                holder.ivRankNumber.setVisibility(View.VISIBLE);
                holder.ivRankNumber.setImageResource(R.drawable.me_rank_1);
            } else if (rankNumber == 2) {
                holder.tvRankNumber.setVisibility(View.GONE);
                holder.ivRankNumber.setVisibility(View.VISIBLE);
                holder.ivRankNumber.setImageResource(R.drawable.me_rank_2);
            } else if (rankNumber == 3) {
                holder.tvRankNumber.setVisibility(View.GONE);
                holder.ivRankNumber.setVisibility(View.VISIBLE);
                holder.ivRankNumber.setImageResource(R.drawable.me_rank_3);
            } else {
                holder.ivRankNumber.setVisibility(View.GONE);
                holder.tvRankNumber.setVisibility(View.VISIBLE);
                holder.tvRankNumber.setText(rankNumber + "");
            }

            //set button
            holder.btnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this row's GameInfo and is replaced on every bind.
                    Navigator.openCall(gameInfo.getUserId());
                }
            });

        } else if (rView instanceof RichViewHolder) {
            // Rich rows bind the same way as normal ones but show the diamond count instead of
            // age, gender and flag, and open a chat instead of a call.
            RichViewHolder holder = (RichViewHolder) rView;

            ArrayList<GameInfo> list = getRankList();

            if (list == null || list.size() == 0) {
                return;
            }

            final GameInfo gameInfo = list.get(position);
            if (gameInfo == null) {
                return;
            }

            //set 头像
            ImageLoader.getInstance().loadImage(holder.ivHeader, gameInfo.getAvatar());

            //set sName
            holder.tvNickname.setText(gameInfo.getNickName());

            //set 个数
            holder.tvDiamond.setText(gameInfo.getDiamond() + "");

            //set 排名
            int rankNumber = position + 1;
            // Same rank mapping as the normal row: ranks 1 to 3 as images, from 4 upward as text.
            if (rankNumber == 1) {
                holder.tvRankNumber.setVisibility(View.GONE);
                holder.ivRankNumber.setVisibility(View.VISIBLE);
                holder.ivRankNumber.setImageResource(R.drawable.me_rank_1);
            } else if (rankNumber == 2) {
                holder.tvRankNumber.setVisibility(View.GONE);
                holder.ivRankNumber.setVisibility(View.VISIBLE);
                holder.ivRankNumber.setImageResource(R.drawable.me_rank_2);
            } else if (rankNumber == 3) {
                holder.tvRankNumber.setVisibility(View.GONE);
                holder.ivRankNumber.setVisibility(View.VISIBLE);
                holder.ivRankNumber.setImageResource(R.drawable.me_rank_3);
            } else {
                holder.ivRankNumber.setVisibility(View.GONE);
                holder.tvRankNumber.setVisibility(View.VISIBLE);
                holder.tvRankNumber.setText(rankNumber + "");
            }

            //set button
            holder.btnChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a chat with the user id of the GameInfo captured at bind.
                    Navigator.openChat(gameInfo.getUserId());
                }
            });
        }
    }

    /**
     * Returns the manager's list for the type; any rankType other than 0 or 1 gives null, which
     * getItemCount turns into zero rows.
     */
    private ArrayList<GameInfo> getRankList() {
        if (rankType == 0) {
            return RankManager.getInstance().getNormalRankList(regionId);
        } else if (rankType == 1) {
            return RankManager.getInstance().getRichRankList(regionId);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        ArrayList<GameInfo> list = getRankList();
        // Null counts as empty, so onBindViewHolder is not called for a missing list.
        return list != null ? list.size() : 0;
    }

    /**
     * Static holder for rankType 0 rows; its fields are filled by
     * MeRankAdapter$ViewHolder_ViewBinding when the constructor runs ButterKnife.bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_rank_number)
        ImageView ivRankNumber;
        @BindView(R.id.tv_rank_number)
        TextView tvRankNumber;
        @BindView(R.id.iv_header)
        CircleImageView ivHeader;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.iv_flag)
        ImageView ivFlag;
        @BindView(R.id.btn_call)
        TextView btnCall;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for rich rows, bound the same way through MeRankAdapter$RichViewHolder_ViewBinding;
     * unlike ViewHolder it is an inner class.
     */
    class RichViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_rank_number)
        ImageView ivRankNumber;
        @BindView(R.id.tv_rank_number)
        TextView tvRankNumber;
        @BindView(R.id.iv_header)
        CircleImageView ivHeader;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_diamond)
        TextView tvDiamond;
        @BindView(R.id.btn_chat)
        TextView btnChat;

        RichViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
