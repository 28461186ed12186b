/*
 * Shows one category of locally stored notice messages, chosen by the "type" string extra, newest
 * first in a RecyclerView. getExtra reads the type; onCreate maps it to a title and empty-state
 * text, picks OfficalMsgAdapter for type 111 and NotifyMsgAdapter otherwise, then loads the list
 * from GameListManager's local history. When a TipsMessageEvent of type
 * EVENT_TYPE_UPDATE_NOTICE_MESSAGE arrives on the main thread, the list is reloaded and the empty
 * view and background colour are switched to match. Pulling down to refresh is disabled, and
 * loading more is declined.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.R;
import com.brarano.app.common.AppLog;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.logic.message.ChatMessage;
import com.brarano.app.logic.videogame.GameListManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.ui.adapter.notify.NotifyBaseAdapter;
import com.brarano.app.ui.adapter.notify.NotifyMsgAdapter;
import com.brarano.app.ui.adapter.notify.OfficalMsgAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.model.TipsMessageEvent;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.RefreshHeaderHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoMessageActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * The adapter is chosen in onCreate according to the message type.
     */
    NotifyBaseAdapter adapter;
    GameInfo videoGame;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.right_text_button)
    TextView tvRight;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.rlContent)
    View rlContent;
    /**
     * Holds the "type" extra as a numeric string; both onCreate's title mapping and getMessageList
     * depend on it.
     */
    private String messageType;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTipsMessageEvent(TipsMessageEvent event) {

        AppLog.d("ChatMessageEvent");

        // Only this event type triggers a reload; all other TipsMessageEvents are ignored.
        if (event != null && event.type.equals("EVENT_TYPE_UPDATE_NOTICE_MESSAGE")) {
            // refreshLayout.endRefreshing() is called before the list is reloaded.
            refreshLayout.endRefreshing();
            adapter.setData(this.getMessageList());
            // An empty list shows the empty view over bg_color_3; any items hide it and switch to
            // bg_color_5, the same rule onCreate applies.
            if (adapter.getItemCount() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                rlContent.setBackgroundColor(ResourceUtils.getColor(R.color.bg_color_3));
            } else {
                emptyView.setVisibility(View.GONE);
                rlContent.setBackgroundColor(ResourceUtils.getColor(R.color.bg_color_5));
            }
        }
    }

    // local history in reverse order, newest first
    private List<ChatMessage> getMessageList() {
        List<ChatMessage> messageList = new ArrayList();
        // parseInt needs messageType to be a decimal string; null or non-numeric text throws
        // NumberFormatException.
        List<ChatMessage> msgList = GameListManager.getInstance().getLocalHistoryMessages(Integer.parseInt(messageType));

        if (msgList == null || msgList.size() == 0) {
            return messageList;
        }


        // A single message needs no reordering, so the manager's own list is returned instead of
        // the new one.
        if (msgList.size() == 1) {
            return msgList;
        } else {
            // Inserting each message at index 0 reverses the order, so history [a, b, c] becomes
            // [c, b, a].
            for (int i = 0; i < msgList.size(); i++) {
                messageList.add(0, msgList.get(i));
            }
        }

        return messageList;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_message;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * The button is hidden in onCreate, and this handler has no action.
     */
    @OnClick(R.id.btnRight)
    public void btnRightOnClick() {

    }

    @OnClick(R.id.btn_back)
    public void onBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The header holder is fully configured, but pulling is turned off through both
     * setPullDownRefreshEnable(false) and a pull distance scale of 0.
     */
    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        RefreshHeaderHolder refreshViewHolder = new RefreshHeaderHolder(this, false);
        refreshViewHolder.setPullDownImageResource(R.drawable.refresh_anim_image_01);
        refreshViewHolder.setChangeToReleaseRefreshAnimResId(R.drawable.refresh_anim);
        refreshViewHolder.setRefreshingAnimResId(R.drawable.refresh_anim);
        refreshViewHolder.setLoadingMoreText(ResourceUtils.getString(R.string.com_facebook_loading));
        refreshViewHolder.setPullDistanceScale(0f);
        refreshLayout.setPullDownRefreshEnable(false);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean isOfficialMessage = false;

        // Writing String.valueOf(n).equals(messageType) tolerates a null messageType: no branch
        // matches, and the layout's own title and empty text stay.
        if (String.valueOf(105).equals(messageType)) {
            this.tvTitle.setText(R.string.follow);
            this.tvEmptyText.setText(R.string.follow_def_text);
        } else if (String.valueOf(108).equals(messageType)) {
            this.tvTitle.setText(R.string.miss_call);
            this.tvEmptyText.setText(R.string.missed_call_def_text);
        } else if (String.valueOf(106).equals(messageType)) {
            this.tvTitle.setText(R.string.add_tag_money_jl);
            this.tvEmptyText.setText(R.string.reward_def_text);
        } else if (String.valueOf(101).equals(messageType)) {
            this.tvTitle.setText(R.string.system_msg);
            this.tvEmptyText.setText(R.string.follow_def_text);
        } else if (String.valueOf(109).equals(messageType)) {
            this.tvTitle.setText(R.string.like);
            this.tvEmptyText.setText(R.string.notify_like_def_text);
        } else if (String.valueOf(110).equals(messageType)) {
            this.tvTitle.setText(R.string.comment);
            this.tvEmptyText.setText(R.string.notify_comment_def_text);
        } else if (String.valueOf(111).equals(messageType)) {
            this.tvTitle.setText(R.string.official_activity);
            this.tvEmptyText.setText(R.string.follow_def_text);
            isOfficialMessage = true;
        }


        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
        videoGame = VideoGameManager.getInstance().getVideoInfo();
        this.initRefreshLayout();
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));

        // Only type 111 gets the official adapter; every other value, including one no branch
        // matched, uses NotifyMsgAdapter.
        if (isOfficialMessage) {
            adapter = new OfficalMsgAdapter();
        } else {
            adapter = new NotifyMsgAdapter();
        }
        recyclerView.setAdapter(adapter);

        // This is the same empty and non-empty handling as in onTipsMessageEvent, applied once to
        // the initial list.
        adapter.setData(this.getMessageList());
        if (adapter.getItemCount() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            rlContent.setBackgroundColor(ResourceUtils.getColor(R.color.bg_color_3));
        } else {
            rlContent.setBackgroundColor(ResourceUtils.getColor(R.color.bg_color_5));
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void getExtra() {
        // Without extras, messageType stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.messageType = bundle.getString("type");
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Returning false tells the refresh layout that nothing more is loaded.
        return false;
    }


}
