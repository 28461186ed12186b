/*
 * Shows the chat session list and, for master users, a recharge entry above it. onCreateView
 * creates the adapter and registers with ChatSessionManager. Session updates, profile events with
 * code 187, update-notice events and refreshOnShow all just redraw the adapter. For masters,
 * refreshRechargeView starts GameRotator, whose GameRotateEvent then fills and shows the entry
 * through showRechargeEntry; for others the entry is hidden.
 */
package com.brarano.app.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.ChatSessionManager;
import com.brarano.app.logic.videogame.GameRotator;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.adapter.MessageListAdapter;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.model.TipsMessageEvent;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;

import org.greenrobot.eventbus.Subscribe;

public class MessageFragment extends BaseFragment implements ChatSessionManager.ChatSessionListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recharge_head)
    CCCircleImageView rechargeHead;
    @BindView(R.id.recharge_name)
    TextView rechargeName;
    @BindView(R.id.recharge_view)
    RelativeLayout rechargeView;


    private MessageListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, view);

        adapter = new MessageListAdapter();
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // Registered on every view creation and removed when the view is destroyed.
        ChatSessionManager.getInstance().addListener(this);

        refreshRechargeView();
        return view;
    }

    @Override
    protected void refreshOnShow() {
        super.refreshOnShow();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isRefreshable() {
        return true;
    }

    @Override
    public void onSessionUpdated() {
        // Redraws only while the host activity is on top, so session changes in the background are
        // not drawn until another refresh.
        if (Navigator.getInstance().isTopActivity(getActivity())) {
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshRechargeView() {
        // Returns early if called before the views are bound.
        if (rechargeView == null) {
            return;
        }
        GameInfo game = VideoGameManager.getInstance().getVideoInfo();
        // Missing self info counts as non-master, so the entry is hidden.
        if (game != null && game.isMaster()) {
            GameRotator.getInstance().startRotation();
        } else {
            rechargeView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the entry with the given user's nickname and avatar. A tap opens a chat with that
     * user's id; game is final so the click listener can capture it.
     */
    private void showRechargeEntry(final GameInfo game) {
        if (rechargeView == null || game == null) {
            return;
        }
        rechargeView.setVisibility(View.VISIBLE);
        rechargeName.setText(game.getNickName());
        ImageLoader.getInstance().loadAvatar(rechargeHead, game.getAvatar());

        rechargeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openChat(game.getUserId());
            }
        });
    }

    @Subscribe
    public void onVgUserInfo(MatchStateManager.UserProfileEvent event) {
        // Redraws only for code 187 with result 0.
        if (event.getWhat() == 187
                && event.getResult() == 0) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /** A notice arrived: its category is listed. */
    @Subscribe
    public void onNoticeMessage(TipsMessageEvent event) {
        // The constant is compared first, so a null event type simply fails the match.
        if ("EVENT_TYPE_UPDATE_NOTICE_MESSAGE".equals(event.type) && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onRecvRechargeData(GameRotator.GameRotateEvent event) {
        // Events without a game are ignored and leave the entry as it was.
        if (event.game != null) {
            showRechargeEntry(event.game);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the addListener in onCreateView, so each created view has exactly one
        // registration.
        ChatSessionManager.getInstance().removeListener(this);
    }
}
