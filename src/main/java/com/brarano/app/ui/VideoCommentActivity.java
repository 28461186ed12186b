/*
 * Shows the comment thread for one video, chosen by the "vid" and "uid" extras, with
 * pull-to-refresh and load-more backed by UserCountManager. After super.onCreate, whose bound
 * views it then uses, onCreate sets up the refresh header, fills in the poster's nickname and
 * avatar, attaches the adapter and requests the first page. Results come back over EventBus. A
 * UserCountEvent of type 157 redraws the count and list and stops both spinners, and type 158
 * clears the input and reloads. Tapping a comment posts a StringPairModel, which turns the input
 * into a reply by storing the comment id in the input's tag, and send passes that tag as
 * targetUserId.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.R;
import com.brarano.app.core.MeowApp;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.UserCountManager;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.ui.adapter.VideoCommentAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.model.StringPairModel;
import com.brarano.app.ui.widget.ColorDividerDecoration;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.KeyboardLayout;
import com.brarano.app.ui.widget.RefreshHeaderHolder;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;

/***
 * 某视频的留言
 */
public class VideoCommentActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.userInfoLayout)
    LinearLayout userInfoLayout;
    @BindView(R.id.userHead)
    CircleImageView userHead;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.keyboardLayout)
    KeyboardLayout keyboardLayout;

    private VideoCommentAdapter adapter;

    /**
     * Keys every UserCountManager call here. It stays null if the intent has no extras.
     */
    private String videoId;
    /**
     * The poster's id, used to load the header and also passed to sendComment.
     */
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.video_comment_activity;
    }

    @Override
    protected boolean isSetFullScreen() {
        return false;
    }

    @Override
    protected void getExtra() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoId = bundle.getString("vid");
            userId = bundle.getString("uid");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initRefreshLayout();

        loadUserInfo();

        // The adapter gets the same videoId, so it reads the same comment list that the manager
        // refreshes.
        adapter = new VideoCommentAdapter(videoId);

        recyclerView.addItemDecoration(new ColorDividerDecoration(ContextCompat.getColor(this, R.color.transparent), 1, DensityUtils.dp2px(25.0f)));
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The first page is requested here, and onRecvList fills the list when type 157 arrives.
        UserCountManager.getInstance().refreshComments(videoId);

        keyboardLayout.setOnkbdStateListener(new KeyboardLayout.KeyboardStateListener() {

            @Override
            public void onValueChanged(int number) {

            }

            @Override
            public void onStateChanged(int type, int height) {
                // the input is reset only when the state is -2
                if (type == KeyboardLayout.KEYBOARD_STATE_SHOW) {
                } else if (type == KeyboardLayout.KEYBOARD_STATE_HIDE) {
                    // Hiding the keyboard discards the typed text and any reply target, so a reply
                    // cannot be sent after the keyboard closes.
                    resetInput();
                }
            }
        });
    }

    @OnClick({R.id.btn_close, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                hideKeyboard();
                finish();
                break;
            case R.id.btn_send:
                // Empty text is ignored. The input is not cleared here but only when the type 158
                // event arrives, so a failed send keeps the text.
                String content = input.getText().toString();

                if (StringUtils.isEmpty(content)) {
                    return;
                }

                // The tag holds the comment id set in onItemClick, or null after resetInput, which
                // sends a comment that replies to no one.
                String targetUserId = (String) input.getTag();
                UserCountManager.getInstance().sendComment(videoId, userId, content, MeowApp.getInstance().getUid(), targetUserId);

                break;
        }
    }

    /***
     * 加载用户头像信息
     */
    private void loadUserInfo() {
        // Without a uid, or when MatchStateManager has no info for it, the header keeps its layout
        // defaults.
        if (StringUtils.isEmpty(userId)) return;

        GameInfo gameInfo = MatchStateManager.getInstance().getUserInfo(userId);
        if (gameInfo != null) {
            tvNickname.setText(gameInfo.getNickName());
            ImageLoader.getInstance().loadAvatar(userHead, gameInfo.getAvatar());
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down reloads from the first page, and the spinner stops when the next type 157
        // event arrives.
        UserCountManager.getInstance().refreshComments(videoId);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true keeps the load-more indicator showing until type 157 ends it. Returning
        // false when nothing is left means the indicator never appears.
        if (UserCountManager.getInstance().hasMoreComments(videoId)) {
            UserCountManager.getInstance().loadMoreComments(videoId);
            return true;
        }
        return false;
    }

    @Subscribe
    public void onRecvList(UserCountManager.UserCountEvent e) {
        if (e.getType() == 157) {
            refreshCommentCount();
            // Both endings are called because the same event answers either a refresh or a
            // load-more.
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
            adapter.notifyDataSetChanged();
        } else if (e.getType() == 158) {
            resetInput();
            UserCountManager.getInstance().refreshComments(videoId);
        }
    }

    private void resetInput() {
        // Clearing the tag is what ends reply mode, and the hint is restored to match.
        input.setTag(null);
        input.setHint(R.string.video_comment_input_hint);
        input.setText("");
    }

    @Subscribe
    public void onItemClick(StringPairModel stringPairModel) {
        // The name only labels the hint with "@". The id stored in the tag is what send uses.
        String targetUserId = stringPairModel.name;
        String commentId = stringPairModel.id;

        input.setText("");
        input.setHint("@" + targetUserId);
        input.setTag(commentId);
        showKeyboard(input);
    }

    private void refreshCommentCount() {
        // The count comes from the manager as a string and is formatted into the count text
        // unchanged.
        String count = UserCountManager.getInstance().getCommentCount(videoId);
        String tips = StringUtils.format(getString(R.string.video_comment_count), new Object[]{count});
        tvCount.setText(tips);
    }

    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);
        RefreshHeaderHolder headerHolder = new RefreshHeaderHolder(this, true);
        headerHolder.setPullDownImageResource(R.drawable.refresh_anim_image_01);
        headerHolder.setChangeToReleaseRefreshAnimResId(R.drawable.refresh_anim);
        headerHolder.setRefreshingAnimResId(R.drawable.refresh_anim);
        headerHolder.setLoadingMoreText(ResourceUtils.getString(R.string.com_facebook_loading));
        headerHolder.setPullDistanceScale(0.0f);

        refreshLayout.setPullDownRefreshEnable(true);
        refreshLayout.setRefreshViewHolder(headerHolder);
    }

    /**
     * Any exception from the input method service is caught and printed, so closing the screen
     * still reaches finish.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when a focused view with a window token exists, because
            // hideSoftInputFromWindow needs that token.
            if (inputMethodManager.isActive() && getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
