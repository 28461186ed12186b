/*
 * A settings screen that shows the app language and a location-sharing switch, and opens the
 * language, block-list, about and logout flows. refreshSettings fills the views, but only while
 * VideoGameManager has video info. onCreate either refreshes at once or asks the manager to load
 * that info from cache, and event 81 then stores the info and refreshes. Toggling the switch saves
 * the flag to AppConfig and syncs it through UserOperateManager; an operate event 40 with status 0
 * refreshes again. A successful auth event 31 opens login and closes this screen.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.common.AppLog;
import com.brarano.app.util.AppConfig;
import com.brarano.app.util.LanguageUtils;
import com.brarano.app.logic.AuthManager;
import com.brarano.app.logic.UserOperateManager;
import com.brarano.app.logic.model.UserSettingModel;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogHelper;
import com.brarano.app.ui.dialog.InputCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoOtherSettingActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView tvTitle;

    @BindView(R.id.btn_back)
    ImageButton btnBack;

    @BindView(R.id.tvLanguage)
    TextView tvLanguage;

    @BindView(R.id.scLocationSwitch)
    SwitchCompat scLocationSwitch;

    /**
     * This cached copy of the manager's video info is set in onCreate and by event 81; onResume
     * refreshes only when it is non-null.
     */
    GameInfo videoGame;


    private void refreshSettings() {
        // Without video info, the views keep whatever values they already show.
        if (VideoGameManager.getInstance().getVideoInfo() == null) {
            return;
        }

        tvLanguage.setText(LanguageUtils.getLanguageName());

        UserSettingModel.Setting setting = AppConfig.getUserSetting();
        if (setting != null) {
            String locationOn = setting.getShowGeo();
            // A showGeo value of "1" means on; any other value, including null, unchecks the
            // switch.
            scLocationSwitch.setChecked("1".equals(locationOn));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameEvent event) {
        AppLog.d("onVideoGameMgrEvent");
        if (event == null || event.getWhat() < 0) {
            return;
        }

        switch (event.getWhat()) {
            case 81:
                videoGame = VideoGameManager.getInstance().getVideoInfo();
                refreshSettings();
                break;
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(MatchStateManager.UserProfileEvent event) {
        AppLog.d("onUserProfileMgrEvent");
        if (event == null || event.getWhat() < 0) {
            return;
        }

        switch (event.getWhat()) {

            // Profile updates trigger a refresh only when their result is 0.
            case MatchStateManager.EVENT_PROFILE_UPDATED:
                if (event.getResult() == 0) {
                    refreshSettings();
                }
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAuthEvent(AuthManager.AuthEvent event) {
        // Only type 31 with result 0 opens login and finishes; other types and results are
        // ignored.
        if (event.getType() == 31) {
            if (event.getResultCode() == 0) {
                Navigator.openLogin();
                finish();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserOperateEvent(UserOperateManager.OperateEvent event) {
        if (event.getType() == 40) {
            if (event.getStatus() == 0) {
                refreshSettings();
            }
        }
    }


    @OnClick(R.id.layoutLanguage)
    public void goToLanguageScreen() {
        Navigator.openLanguageScreen();
    }

    @OnClick(R.id.layoutBlock)
    public void goToBlockList() {
        Navigator.openBlockList();
    }

    @OnClick(R.id.layoutAbout)
    public void goToAbout() {
        Navigator.openAbout();
    }

    @OnClick(R.id.layoutQuit)
    public void quitClick() {

        // The callback ignores both type and item, so any action the dialog reports signs the user
        // out.
        DialogHelper.showLogoutDialog(this,

                new InputCallback() {
                    @Override
                    public void onAction(int type, InputCallback.DialogActionItem item) {
                        AuthManager.getInstance().signOut();
                    }

                }


        );
    }

    @OnClick(R.id.btn_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.scLocationSwitch)
    public void scLocationSwitchOnClick() {

        UserSettingModel.Setting setting = AppConfig.getUserSetting();
        // With no stored setting, a new one starts at "1", so this first tap turns location off:
        // "1" becomes "0".
        if (setting == null) {
            setting = new UserSettingModel.Setting();
            setting.setShowGeo("1");
        }
        // Toggles between "1" and "0"; a stored setting without showGeo counts as off, as
        // refreshSettings shows it.
        String locationOn = "1".equals(setting.getShowGeo()) ? "0" : "1";
        setting.setShowGeo(locationOn);

        // The setting is saved locally before syncing, so refreshSettings, which reads AppConfig,
        // already shows the new value.
        AppConfig.saveUserSetting(setting);
        scLocationSwitch.setChecked(locationOn.equals("1"));

        UserOperateManager.getInstance().syncSetting(setting);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_other_setting;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(R.string.action_settings);

        videoGame = VideoGameManager.getInstance().getVideoInfo();
        UserOperateManager.getInstance().refresh();

        if (videoGame != null) {
            refreshSettings();
        } else {
            // With no info loaded, refreshSettings would do nothing, so the cache load is started
            // and the refresh is left to the event 81 handler, which re-reads the info.
            VideoGameManager.getInstance().loadVideoInfoFromCache();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Host status is requested on every resume, before any refresh.
        VideoGameManager.getInstance().requestHostStatus();

        // The check uses the cached field, so info that reaches the manager without event 81
        // updating the field does not lead to a refresh here.
        if (videoGame != null) {
            refreshSettings();

        }


    }


}
