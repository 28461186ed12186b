/*
 * Shows the signed-in user's game profile and lets them change avatar, signature, age, nickname
 * and mobile number, or sign out. The views are filled from VideoGameManager's current info, both
 * on entry and whenever a manager event reports a change. Changing the avatar is a chain: photo
 * picker, square crop, upload. The upload's link then goes to MatchStateManager, matched through
 * uploadingPath. cropPath survives recreation through the saved instance state, so a crop result
 * can still be tied to its file.
 */
package com.brarano.app.ui.videogame;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.common.AppLog;
import com.brarano.app.util.ListUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.picker.PhotoPicker;
import com.brarano.app.logic.AuthManager;
import com.brarano.app.logic.MediaPathManager;
import com.brarano.app.logic.UploadManager;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.logic.UserOperateManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogHelper;
import com.brarano.app.ui.dialog.InputCallback;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.soundcloud.android.crop.Crop;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoUserProfileActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView tvTitle;

    @BindView(R.id.right_text_button)
    TextView tvRight;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.btn_back)
    ImageButton btnBack;

    @BindView(R.id.ivHeader)
    CCCircleImageView ivHeader;
    @BindView(R.id.personalTagLayout)
    RelativeLayout personalTagLayout;
    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;
    @BindView(R.id.rlPersonalPage)
    RelativeLayout rlPersonalPage;

    @BindView(R.id.tvID)
    TextView tvID;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvMobileNumber)
    TextView tvMobileNumber;
    @BindView(R.id.tvSignature)
    TextView tvSignature;

    /**
     * Target file of the crop in progress; it is set before the crop starts and read when the crop
     * result returns.
     */
    private String cropPath;

    /**
     * Assigned only in onCreate and in the event 81 handler. Until it is non-null, the video,
     * personal page and avatar clicks do nothing.
     */
    GameInfo userInfo;
    /**
     * Path of the file whose upload this screen waits for; upload results for any other path are
     * ignored.
     */
    String uploadingPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_user_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores cropPath after recreation, for the case where the screen was rebuilt while the
        // cropper was open.
        if (savedInstanceState != null) {
            cropPath = savedInstanceState.getString("cropPath");
        }

        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);

        tvTitle.setText(R.string.userprofile);
        btnRight.setImageResource(R.drawable.nav_icon_quit);

        userInfo = VideoGameManager.getInstance().getVideoInfo();
        // With no info cached yet, a refresh is requested instead. The views are filled later,
        // when the matching event arrives.
        if (userInfo != null) {
            updateUserInfo();
        } else {
            MatchStateManager.getInstance().refreshSelfInfo();
        }
        UserOperateManager.getInstance().refresh();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cropPath", cropPath);
    }

    @Override
    protected void onResume() {
        super.onResume();

        VideoGameManager.getInstance().requestHostStatus();

        // userInfo only decides whether to redraw. updateUserInfo rereads the manager's current
        // info, so edits made on other screens appear on return.
        if (userInfo != null) {
            updateUserInfo();
        }
    }

    private void updateUserInfo() {
        // Reads the manager's info rather than the userInfo field, so the views always show the
        // newest copy.
        GameInfo model = VideoGameManager.getInstance().getVideoInfo();
        if (model == null) {
            return;
        }
        ImageLoader.getInstance().loadAvatar(ivHeader, model.getAvatar());
        tvID.setText(model.getUserId());
        tvNickName.setText(model.getNickName());
        // Gender and age are turned into strings before setText, because setText with a bare int
        // treats it as a string resource id.
        tvGender.setText(String.valueOf(model.getGender()));

        if (!StringUtils.isBlank(model.getSignature())) {
            tvSignature.setText(model.getSignature());
        } else {
            // A blank signature is shown as empty text instead of whitespace.
            tvSignature.setText("");
        }

        tvAge.setText("" + model.getAge());
        tvMobileNumber.setText(model.getMobileNumber());

        // rlVideo stays hidden in both branches; only the personal page row and tag depend on
        // hasPersonalPage.
        if (model.hasPersonalPage()) {
            personalTagLayout.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            rlPersonalPage.setVisibility(View.VISIBLE);
        } else {
            personalTagLayout.setVisibility(View.GONE);
            rlVideo.setVisibility(View.GONE);
            rlPersonalPage.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameEvent event) {

        AppLog.debug("onVideoGameMgrEvent");
        // Negative event codes are ignored. Only code 81 is handled, and it refreshes both
        // userInfo and the views.
        if (event == null || event.getWhat() < 0) {
            return;
        }

        switch (event.getWhat()) {
            case 81:
                userInfo = VideoGameManager.getInstance().getVideoInfo();
                updateUserInfo();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(MatchStateManager.UserProfileEvent event) {

        if (event == null || event.getWhat() < 0) {
            return;
        }

        switch (event.getWhat()) {

            case MatchStateManager.EVENT_PROFILE_UPDATED:
                updateUserInfo();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadEvent(UploadManager.UploadResult uploadResult) {

        // A result with no file path or no link has nothing to apply.
        if (uploadResult == null || StringUtils.isEmpty(uploadResult.getFilePath()) || StringUtils.isEmpty(uploadResult.getLink())) {
            return;
        }

        AppLog.debug("onFileUploadEvent getProgress:" + uploadResult.getResult());
        // Only the upload started from this screen's crop changes the avatar. For example, a
        // result for another file path is dropped.
        if (uploadResult.getFilePath().equals(uploadingPath)) {
            MatchStateManager.getInstance().updateAvatar(uploadResult.getLink());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAuthEvent(AuthManager.AuthEvent event) {
        // Signing out does not close this screen itself. It closes only on an auth event of type
        // 31 with result code 0, after which the login screen opens.
        if (event.getType() == 31) {
            if (event.getResultCode() == 0) {
                Navigator.openLogin();
                finish();
            }
        }
    }

    @OnClick(R.id.rlVideo)
    public void onRlVideoClick() {
        if (userInfo != null) {
            Navigator.openVideoPlayer(userInfo.getUserId(), "2", "0", false);
        }
    }

    @OnClick(R.id.rlPersonalPage)
    public void onRlPersonalPageClick() {
        if (userInfo != null) {
            Navigator.openUserProfile(userInfo.getUserId());
        }
    }

    @OnClick(R.id.layoutHeader)
    public void layoutHeaderOnClick() {
        if (userInfo != null) {
            // The picker's answer comes back in onActivityResult under PhotoPicker.REQUEST_PICK.
            PhotoPicker.pick(this, false, false, false);
        }
    }

    @OnClick(R.id.layoutSignature)
    public void layoutSignatureOnClick() {
        DialogHelper.showSignatureDialog(this, VideoGameManager.getInstance().getVideoInfo(), new InputCallback() {
            @Override
            public void onAction(int type, DialogActionItem item) {
                // The dialog returns the typed text under the key "input", and it is passed on as
                // the new signature.
                String text = item.get("input", String.class);
                MatchStateManager.getInstance().updateSignature(text);

            }
        });
    }

    @OnClick(R.id.layoutMobileNumber)
    public void layoutMobileNumberOnClick() {
        Navigator.toEditProfile("mobile_num");
    }

    @OnClick(R.id.personalTagLayout)
    public void layoutPersonalTagOnClick() {
        Navigator.toPersonalTag();
    }

    @OnClick(R.id.layoutAge)
    public void layoutAgeOnClick() {
        Navigator.toEditProfile("age");
    }

    @OnClick(R.id.layoutNickName)
    public void layoutNickNameOnClick() {
        Navigator.toEditProfile("nickname");
    }

    @OnClick(R.id.btnRight)
    public void btnRightOnClick() {
        DialogHelper.showLogoutDialog(this, new InputCallback() {
            @Override
            public void onAction(int type, DialogActionItem item) {
                AuthManager.getInstance().signOut();
            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onBack() {
        finish();
    }

    @Subscribe
    public void onUserOperateEvent(UserOperateManager.OperateEvent event) {
        if (event == null) {
            return;
        }

        // Both event types 40 and 12 just redraw the views from the manager's current info.
        if (event.getType() == 40) {
            updateUserInfo();
        } else if (event.getType() == 12) {
            updateUserInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PhotoPicker.REQUEST_PICK:

                if (resultCode != Activity.RESULT_OK || data == null) {
                    return;
                }

                ArrayList<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Only the first selected photo is used; an empty selection or empty first path
                // stops the chain.
                if (ListUtils.isEmpty(paths) || StringUtils.isEmpty(paths.get(0))) {
                    return;
                }

                // The current time in the file name gives each crop its own temporary file.
                cropPath = MediaPathManager.getMediaFilePath(21, "temp" + System.currentTimeMillis());

                // asSquare forces a 1:1 crop. The result returns here with Crop.REQUEST_CROP, and
                // the cropped image is written to cropPath.
                Crop.of(Uri.parse("file://" + paths.get(0)), Uri.parse("file://" + cropPath)).asSquare().start(this);
                break;

            case Crop.REQUEST_CROP:

                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                // cropPath holds the path set when the crop began; the instance state keeps it
                // when this screen is recreated meanwhile.
                uploadingPath = cropPath;
                // Shows the cropped local file at once, before the upload finishes and the avatar
                // link is updated.
                ImageLoader.getInstance().loadImage(ivHeader, "file://" + cropPath);

                // The result arrives as an UploadResult event, and onFileUploadEvent matches it
                // against uploadingPath.
                UploadManager.getInstance().uploadFile((byte) 1, cropPath);

                break;
        }
    }


    @Override
    protected boolean registerEventBus() {
        return true;
    }
}
