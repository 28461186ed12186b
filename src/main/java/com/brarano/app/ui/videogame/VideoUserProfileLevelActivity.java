/*
 * Shows the current user's game score, level and diamond progress, with a list of level items
 * below. onCreate binds the list adapter to the cached GameInfo from VideoGameManager and fires
 * the card and gift list requests. It then either draws at once or asks the manager to restore the
 * info. After that, VideoGameManager events delivered on the main thread drive every refresh: some
 * re-read the cached info, one supplies the ProfileEvent that feeds the diamond counter, and one
 * supplies the level items for the adapter. Tapping the score opens a game info dialog for the
 * stored gameUser.
 */
package com.brarano.app.ui.videogame;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.common.AppLog;
import com.brarano.app.util.ArrayUtil;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.logic.AuthManager;
import com.brarano.app.logic.user.profile.ProfileManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.adapter.VideoUserProfileLevelAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogHelper;
import com.brarano.app.ui.dialog.InputCallback;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏个人等级信息
 */
public class VideoUserProfileLevelActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    VideoUserProfileLevelAdapter adapter;
    @BindView(R.id.tvPerGameValue)
    TextView tvPerGameValue;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvLevelProgress)
    TextView tvLevelProgress;
    @BindView(R.id.tvLevelDesc)
    TextView tvLevelDesc;

    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.right_text_button)
    TextView tvRight;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.btn_back)
    ImageButton btnBack;

    /**
     * Snapshot of the cached info, set in onCreate and on event 81. Only the score dialog reads
     * it; updateView reads the manager directly.
     */
    GameInfo gameUser;

    /**
     * Last profile payload from event 111. While it is null, updateView leaves the progress text
     * untouched.
     */
    ProfileManager.ProfileEvent profileInfo;

    @OnClick(R.id.tvPerGameValue)
    public void tvPerGameValueOnClick() {
        // Before any info has loaded there is nothing to show, so the tap is ignored.
        if (this.gameUser == null) {
            return;
        }
        DialogHelper.showGameInfoDialog(this, gameUser, new InputCallback() {
            @Override
            public void onAction(int code, InputCallback.DialogActionItem item) {

            }
        });
    }

    private void updateView() {
        // Reads the manager's cache each time rather than gameUser, so a refresh from event 94 or
        // 110 shows fresh data even though those cases do not update the field.
        GameInfo user = VideoGameManager.getInstance().getVideoInfo();
        if (user == null) {
            return;
        }

        tvPerGameValue.setText("" + user.getScore() + user.getUnit());

        tvLevelDesc.setText("LV." + user.getLevel());

        if (adapter != null) {
            adapter.updateGameInfo(user);
        }

        // The animated two-argument setProgress exists only from API 24, so older devices get the
        // plain call. Both set the fixed value 20.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(20, true);
        } else {
            progressBar.setProgress(20);
        }

        // This replaces the text set a few lines above: the score is now followed by the card
        // string instead of user.getUnit().
        tvPerGameValue.setText("" + user.getScore() + ResourceUtils.getString(R.string.meowchat_card));

        if (profileInfo != null) {
            // An empty diamond value is shown as 0, so an empty value with a maximum of 500 reads
            // "0/500".
            tvLevelProgress.setText("" + (StringUtils.isEmpty(profileInfo.getDiamond()) ? "0" : profileInfo.getDiamond()) + "/" + profileInfo.getMaxDiamond());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameEvent event) {
        AppLog.debug("onVideoGameMgrEvent");
        // Negative types are dropped before the switch, and unknown types pass through it without
        // effect.
        if (event == null || event.getWhat() < 0) {
            return;
        }

        switch (event.getWhat()) {
            case 81:
                this.gameUser = VideoGameManager.getInstance().getVideoInfo();
                updateView();
                break;
            case 94:
                // Only status 0 is handled; any other status leaves the screen as it was.
                if (event.getResult() == 0) {
                    updateView();
                }
                break;
            case 110:
                if (event.getResult() == 0) {
                    updateView();
                }
                break;
            case 111:
                if (event.getResult() == 0) {
                    if (event.getPayload() != null) {
                        // This type's payload is cast to a single ProfileEvent, and type 112's to
                        // an array. A payload of another class would throw ClassCastException
                        // here.
                        this.profileInfo = event.getPayloadAs();
                        updateView();
                    }
                }
                break;
            case 112:
                if (event.getResult() == 0) {
                    if (event.getPayload() != null) {
                        ProfileManager.ProfileEvent[] info = event.getPayloadAs();
                        // An empty or null array leaves the adapter's current items in place.
                        if (!ArrayUtil.isEmpty(info)) {
                            adapter.updateLevelItems(info);
                        }
                    }
                }
                break;
        }
    }


    @OnClick(R.id.btnRight)
    public void btnRightOnClick() {
        // Logs out before navigating home, then finishes so this screen is not left behind on the
        // back stack.
        AuthManager.getInstance().signOut();
        Navigator.openLogin();
        finish();
    }

    @OnClick(R.id.btn_back)
    public void onBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after super.onCreate, so they must already be set by
        // then.
        super.onCreate(savedInstanceState);
        btnBack.setImageResource(R.drawable.lv_nav_back_white);
        tvTitle.setText("");
        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);

        this.gameUser = VideoGameManager.getInstance().getVideoInfo();
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
        adapter = new VideoUserProfileLevelAdapter(gameUser);
        recyclerView.setAdapter(adapter);

        // Both requests go out on every create, whether or not cached info exists.
        VideoGameManager.getInstance().requestPriceConfig();
        VideoGameManager.getInstance().requestRechargeConfig();


        if (this.gameUser != null) {
            updateView();
        } else {
            // Without cached info the view stays empty until one of the handled events calls
            // updateView.
            VideoGameManager.getInstance().loadVideoInfoFromCache();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_user_profile_level;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

}
