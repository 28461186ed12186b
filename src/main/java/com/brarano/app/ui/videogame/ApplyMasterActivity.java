/*
 * Runs the host application screen: the user records or picks a video and, on the form step, two
 * ID images, and each file goes through UploadManager while a progress dialog is shown. Upload
 * results arrive as UploadResult events whose links are stored in masterInfo; the submit buttons
 * pass masterInfo to VideoGameManager.requestUploadVideo only once it holds a video link.
 * GameEvent messages refresh the status, load a saved application or end the flow. refreshStatus
 * picks one panel: the cover (layoutStep0), the form inside scrollView, or rlApproved with a video
 * player, and AppHelper.isSupported decides whether the cover submits directly or leads to the
 * form.
 */
package com.brarano.app.ui.videogame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.common.AppConstants;
import com.brarano.app.common.AppLog;
import com.brarano.app.util.ApplyStepController;
import com.brarano.app.util.FragmentUtils;
import com.brarano.app.util.ListUtils;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;
import com.brarano.app.util.picker.PhotoPicker;
import com.brarano.app.logic.AppHelper;
import com.brarano.app.logic.UploadManager;
import com.brarano.app.logic.protocol.msg.MasterApplyMsg.ApplyInfo;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.VideoGameManager.GameEvent;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.dialog.DialogCallback;
import com.brarano.app.ui.dialog.DialogHelper;
import com.brarano.app.ui.video.PureVideoFragment;
import com.brarano.app.ui.video.VideoParams;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyMasterActivity extends BaseActivity {
    /**
     * The recorder's request code; onActivityResult handles its result.
     */
    final private int requestCode = PhotoPicker.REQUEST_RECORD;
    /**
     * Also shows the chosen video's thumbnail through Glide, and is disabled when showStep0 gets
     * isPass.
     */
    @BindView(R.id.ibBottom)
    RoundedImageView ibBottom;           // 录制视频
    @BindView(R.id.tvStep0Desc)
    TextView tvStep0Desc;       // 顶部描述
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.ivBgHeader)
    ImageView ivBgHeader;       // 封面上的背景
    @BindView(R.id.tvTitle)
    TextView tvTitle;           // 封面上的标题
    @BindView(R.id.tvStep)
    TextView tvStep;            // 封面上的步骤描述

    @BindView(R.id.layoutStep0)
    View layoutStep0;           // step0，封面。显示时将scrollview隐藏
    @BindView(R.id.layoutStep1)
    View layoutStep1;           // step1，填写信息页面。
    @BindView(R.id.buttonFirst)
    Button buttonFirst;         // 封面上的第一个按钮
    @BindView(R.id.buttonOK)
    Button buttonOK;            // 提交按钮
    @BindView(R.id.llGooglePoxy)
    LinearLayout llGooglePoxy;
    /**
     * Visible only in refreshStatus's status 1 branch, where the saved video plays in
     * R.id.replace.
     */
    @BindView(R.id.rlApproved)
    RelativeLayout rlApproved;

    // fields
    String videoPath;
    /**
     * Created on first use by showStep2 over layoutStep1 and detached in onDestroy.
     */
    ApplyStepController stepController;
    GameInfo gameInfo;          // 游戏信息
    @BindView(R.id.ivIdCard0)
    ImageView ivIdCard0;
    @BindView(R.id.ivIdCard1)
    ImageView ivIdCard1;
    /**
     * Local path of an ID image being uploaded; onFileUploadEvent matches it against the result's
     * path, then clears it so a later event for that file is no longer matched.
     */
    String idCard0Path;
    String idCard1Path;
    @BindView(R.id.etFullname)
    EditText etFullname;
    @BindView(R.id.etIdCard)
    EditText etIdCard;
    @BindView(R.id.etWeixin)
    EditText etWeixin;

    /**
     * Slot 0 and slot 1 hold the links of the two ID images: the saved ones of a loaded
     * application, each replaced independently as a new upload finishes.
     */
    String[] imgArray = new String[2];
    /**
     * Created by the first finished upload or replaced by a saved application from event 92;
     * submission needs its video link.
     */
    ApplyInfo masterInfo;
    // 正常情况为null
    private String lastClickAction;
    /**
     * True when the launching intent has an "isLogin" extra, whatever its value; leaving the
     * screen then opens the login page first.
     */
    private boolean isLoggedIn = false;

    @OnClick(R.id.ivIdCard0)
    public void ivIdCard0OnClick() {
        // Remembered so the REQUEST_PICK branch of onActivityResult puts the picked image into
        // slot 0.
        lastClickAction = "ivIdCard0OnClick";
        PhotoPicker.pick(this, false, false, false);
    }

    @OnClick(R.id.ivIdCard1)
    public void ivIdCard1OnClick() {
        lastClickAction = "ivIdCard1OnClick";
        PhotoPicker.pick(this, false, false, false);
    }

    // 提交按钮
    @OnClick(R.id.buttonOK)
    public void buttonOKOnClick() {
        // check is true exactly when the form step is used, and only then are both ID image links
        // required.
        boolean check = !AppHelper.isSupported();

        // Without a video link the tap is ignored with no message.
        if (masterInfo == null || StringUtils.isEmpty(masterInfo.getVideoUrl())) {
            return;
        }

        if (check && (StringUtils.isEmpty(masterInfo.getImage0())
                || StringUtils.isEmpty(masterInfo.getImage1()))) {
            ToastUtils.show(R.string.check_identy_card);
            return;
        }

        // Form text is copied in at submit time, overwriting what a loaded application brought in.
        masterInfo.setUserName(etFullname.getText().toString());
        masterInfo.setIdentifyId(etIdCard.getText().toString());
        masterInfo.setQwId(etWeixin.getText().toString());

        VideoGameManager.getInstance().requestUploadVideo(masterInfo);

        Navigator.trackEvent(this, "Apply_host");
    }

    @OnClick(R.id.buttonFirst)
    public void buttonFirstOnClick() {
        // As in buttonOKOnClick, nothing is submitted until a video upload has produced a link.
        if (masterInfo == null || StringUtils.isEmpty(masterInfo.getVideoUrl())) {
            return;
        }

        // Supported setups submit straight from the cover; the rest move on to the form step.
        if (AppHelper.isSupported()) {
            VideoGameManager.getInstance().requestUploadVideo(masterInfo);
            Navigator.trackEvent(this, "Apply_host");
            return;
        }
        showStep2();
    }

    /**
     * Switches from the cover to the form: hides layoutStep0 and rlApproved, shows scrollView,
     * attaches the one step controller and refills the fields from masterInfo.
     */
    private void showStep2() {
        tvTitle.setText(R.string.apply_master_user);
        tvTitle.setGravity(Gravity.CENTER);
        tvStep.setText(R.string.apply_master_step2_title);
        layoutStep0.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        rlApproved.setVisibility(View.GONE);
        if (stepController == null) {
            stepController = new ApplyStepController(this, layoutStep1);
        }
        stepController.attach();
        // Does nothing until masterInfo exists.
        fillForm();
    }

    @OnClick(R.id.tvGoogleRule)
    public void tvGoogleRuleOnClick() {
        Navigator.openWebPage(AppConstants.RULE_URL);
    }

    @OnClick(R.id.tvRule)
    public void tvRuleOnClick() {
        Navigator.openWebPage(AppConstants.RULE_URL);
    }

    @OnClick(R.id.layoutHelp)
    public void layoutHelpOnClick() {
        Navigator.openWebPage(AppConstants.HELP_URL);
    }

    @OnClick(R.id.ibBottom)
    public void ibBottomOnClick() {
        lastClickAction = "ibBottomOnClick";

        // Item 0 and item 1 map to two PhotoPicker.pick calls that differ only in their third
        // argument; their results return through onActivityResult.
        int items[] = {R.string.create_video, R.string.video_upload};

        final Activity activity = this;

        DialogCallback callback = new DialogCallback() {
            @Override
            public void onItemSelected(int type, int idx, int extra) {
                // Only type 0 selections act; an idx other than 0 or 1 falls through the switch.
                if (type != 0) {
                    return;
                }

                switch (idx) {
                    case 0:
                        PhotoPicker.pick(activity, true, true, false);
                        break;
                    case 1:
                        PhotoPicker.pick(activity, true, false, false);
                        break;
                }
            }

            @Override
            public void onButtonClick(int type, int idx) {
            }
        };

        DialogHelper.showChoiceDialog(
                this,
                callback,
                items,
                0
        );
    }

    @OnClick(R.id.layoutSkip)
    public void layoutSkipOnClick() {
        // 登录入口跳过按钮的action
        if (isLoggedIn) {
            // With the login extra, the login page opens before this screen finishes.
            exitApplyFlow();
        }
        finish();
    }

    /**
     * Copies masterInfo into the form; each ID image view is loaded only for a non-empty link, so
     * a missing image leaves the view as it was.
     */
    private void fillForm() {
        if (masterInfo == null) {
            return;
        }

        etFullname.setText(masterInfo.getUserName());
        etIdCard.setText(masterInfo.getIdentifyId());
        etWeixin.setText(masterInfo.getQwId());

        if (!StringUtils.isEmpty(masterInfo.getImage0())) {
            ImageLoader.getInstance().loadImage(ivIdCard0, masterInfo.getImage0());
        }
        if (!StringUtils.isEmpty(masterInfo.getImage1())) {
            ImageLoader.getInstance().loadImage(ivIdCard1, masterInfo.getImage1());
        }
    }

    /**
     * Reads the cached GameInfo and chooses the panel by status: 2 locks every input and shows the
     * review tip, 1 shows only the approved panel and plays the saved video, any other value
     * unlocks the inputs. With no info the cover is shown unlocked.
     */
    private void refreshStatus() {

        GameInfo info = VideoGameManager.getInstance().getVideoInfo();

        tvTitle.setVisibility(View.VISIBLE);
        if (info == null) {
            showStep0(false);
            return;
        }

        // The nickname is formatted into apply_master_title_1.
        tvTitle.setText(StringUtils.format(getString(R.string.apply_master_title_1), info.getNickName()));
        if (!StringUtils.isEmpty(info.getAvatar())) {
            info.getAvatar();
        }

        if (info.getStatus() == 2) {
            if (!AppHelper.isSupported()) {
                showStep2();
            } else {
                showStep0(true);
            }

            // Set after showStep2 or showStep0 so it replaces the step title showStep2 writes.
            tvStep.setText(R.string.applay_review_tip);
            etFullname.setEnabled(false);
            etIdCard.setEnabled(false);
            etWeixin.setEnabled(false);
            ivIdCard0.setEnabled(false);
            ivIdCard1.setEnabled(false);
            buttonOK.setEnabled(false);
            buttonOK.setText(ResourceUtils.getString(R.string.passing));
        } else if (info.getStatus() == 1) {
            // Both other panels and both title lines are hidden so only rlApproved shows.
            layoutStep0.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            rlApproved.setVisibility(View.VISIBLE);
            tvStep.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);

            // 显示视频
            if (!StringUtils.isEmpty(info.getVideoUrl())) {
                VideoParams params = new VideoParams();
                params.setVideoUrl(info.getVideoUrl());
                // The old player is removed first, so repeated refreshes keep a single player in
                // R.id.replace.
                if (videoFragment != null) {
                    FragmentUtils.removeFragment(getSupportFragmentManager(), videoFragment);
                }
                videoFragment = PureVideoFragment.newInstance(params);
                FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.replace, videoFragment);
            }
        } else {
            if (!AppHelper.isSupported()) {
                showStep2();
            } else {
                showStep0(false);
            }
            // Re-enables everything status 2 may have locked, for example after the status changes
            // while the screen is open.
            etFullname.setEnabled(true);
            etIdCard.setEnabled(true);
            etWeixin.setEnabled(true);
            ivIdCard0.setEnabled(true);
            ivIdCard1.setEnabled(true);
            buttonOK.setEnabled(true);
            buttonOK.setText(ResourceUtils.getString(R.string.confirm));
        }
    }

    /**
     * Shows the cover. isPass disables ibBottom; on supported setups it also locks buttonFirst
     * with the passing label, while elsewhere buttonFirst stays enabled as the continue button
     * that leads to the form.
     */
    private void showStep0(boolean isPass) {
        layoutStep0.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        rlApproved.setVisibility(View.GONE);

        if (AppHelper.isSupported()) {
            tvStep.setVisibility(View.VISIBLE);
            llGooglePoxy.setVisibility(View.VISIBLE);

            if (isPass) {
                ibBottom.setEnabled(false);
                buttonFirst.setEnabled(false);
                buttonFirst.setText(ResourceUtils.getString(R.string.passing));

            } else {
                ibBottom.setEnabled(true);
                buttonFirst.setEnabled(true);
                buttonFirst.setText(ResourceUtils.getString(R.string.confirm));

            }
        } else {
            if (isPass) {
                ibBottom.setEnabled(false);
            } else {
                ibBottom.setEnabled(true);
            }
            buttonFirst.setEnabled(true);
            tvStep.setVisibility(View.VISIBLE);
            llGooglePoxy.setVisibility(View.GONE);
            buttonFirst.setText(ResourceUtils.getString(R.string.btn_continue));
        }

    }

    /**
     * Player now in R.id.replace, kept so refreshStatus can remove it before adding another.
     */
    private PureVideoFragment videoFragment;

    /**
     * Routes a finished upload by comparing its local path with the pending video path and the two
     * ID paths; a path matching none only closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadEvent(UploadManager.UploadResult event) {

        // Uploads without a path or link, for example failures, only close the progress dialog.
        if (event == null || StringUtils.isEmpty(event.getFilePath())
                || StringUtils.isEmpty(event.getLink())) {
            dismissProcessDialog();
            return;
        }

        AppLog.d("onFileUploadEvent getProgress:" + event.getResult());

        dismissProcessDialog();

        // The video link becomes the application's video and the local file becomes ibBottom's
        // thumbnail.
        if (event.getFilePath().equals(videoPath)) {
            if (masterInfo == null) {
                masterInfo = new ApplyInfo();
            }
            masterInfo.setVideoUrl(event.getLink());
            Glide.with(this).load(videoPath).into(ibBottom);
        } else if (event.getFilePath().equals(idCard0Path)) {
            // Only slot 0 changes; the whole array is passed, so slot 1 keeps its earlier link.
            imgArray[0] = event.getLink();
            if (masterInfo == null) {
                masterInfo = new ApplyInfo();
            }
            masterInfo.setImgArray(imgArray);
            idCard0Path = null;
        } else if (event.getFilePath().equals(idCard1Path)) {
            // Same as slot 0, for the second image.
            imgArray[1] = event.getLink();
            if (masterInfo == null) {
                masterInfo = new ApplyInfo();
            }
            masterInfo.setImgArray(imgArray);
            idCard1Path = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(GameEvent event) {
        AppLog.d("onVideoGameMgrEvent");
        // Negative codes are ignored.
        if (event == null || event.getWhat() < 0) {
            return;
        }

        switch (event.getWhat()) {
            // 105 redraws from the cached status; 81 first refreshes gameInfo.
            case 105:
                refreshStatus();
                break;

            case 81:
                gameInfo = VideoGameManager.getInstance().getVideoInfo();
                refreshStatus();
                break;

            case 92:

                // 92 carries a saved application; without a payload nothing changes.
                if (event.getPayload() == null) {
                    return;
                }
                masterInfo = event.getPayloadAs();
                // A new ID image upload replaces one slot and keeps the saved link in the other.
                imgArray = new String[]{masterInfo.getImage0(), masterInfo.getImage1()};
                // The form is filled before refreshStatus so a locked status shows the saved
                // values.
                fillForm();
                refreshStatus();
                if (!StringUtils.isEmpty(masterInfo.getVideoUrl())) {
                    Glide.with(this).load(masterInfo.getVideoUrl()).into(ibBottom);
                }
                break;
            // 93 ends the flow: a result of 0 shows the success toast, then the main page opens
            // and this screen closes, with the login page opened first when isLoggedIn.
            case 93:
                if (isLoggedIn) {
                    exitApplyFlow();
                }

                if (event.getResult() == 0) {
                    ToastUtils.showLong(R.string.apply_master_success);
                }

                Navigator.startMainPage();
                finish();
                break;
        }
    }

    private void exitApplyFlow() {
        Navigator.openLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller exists only if the form step was ever shown.
        if (stepController != null)
            stepController.detach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PhotoPicker.REQUEST_RECORD:
                if (resultCode == Activity.RESULT_OK) {
                    // The recorder returns the video in "recPath" and a preview image in
                    // "picPath"; an empty recPath ends handling with no upload.
                    String recPath = data.getStringExtra("recPath");
                    String picPath = data.getStringExtra("picPath");
                    if (recPath == null || recPath.length() == 0) {
                        return;
                    }
                    videoPath = recPath;
                    Glide.with(this).load(picPath).into(ibBottom);
                    // Videos upload with type 3 and ID images with type 1; the path is stored
                    // first so onFileUploadEvent can match the result.
                    UploadManager.getInstance().uploadFile((byte) 3, videoPath);
                    showProcessDialog();
                }
                break;
            case PhotoPicker.REQUEST_PICK:
                // The picker result; it is ignored when no control opened the picker.
                if (resultCode != Activity.RESULT_OK || data == null || lastClickAction == null) {
                    break;
                }

                ArrayList<String> result = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Only the first selected path is used.
                if (ListUtils.isEmpty(result) || StringUtils.isEmpty(result.get(0))) {
                    return;
                }

                // The control that opened the picker decides where the path goes; each preview
                // shows before its upload finishes.
                switch (lastClickAction) {
                    case "ivIdCard0OnClick":
                        ImageLoader.getInstance().loadImage(ivIdCard0, result.get(0));
                        idCard0Path = result.get(0);
                        UploadManager.getInstance().uploadFile((byte) 1, idCard0Path);
                        showProcessDialog();
                        break;
                    case "ivIdCard1OnClick":
                        ImageLoader.getInstance().loadImage(ivIdCard1, result.get(0));
                        idCard1Path = result.get(0);
                        UploadManager.getInstance().uploadFile((byte) 1, idCard1Path);
                        showProcessDialog();
                        break;
                    case "ibBottomOnClick":
                        // A picked video follows the same upload and matching path as a recorded
                        // one.
                        videoPath = result.get(0);
                        if (!StringUtils.isEmpty(videoPath)) {
                            Glide.with(this).load(videoPath).into(ibBottom);
                        }
                        UploadManager.getInstance().uploadFile((byte) 3, videoPath);
                        showProcessDialog();
                        break;
                }
                break;
            default:
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Only the presence of the "isLogin" key matters.
            this.isLoggedIn = extras.containsKey("isLogin");
        }
        // Starts with the header shown and the form hidden until a status is known.
        ivBgHeader.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);

        // If the info is not cached yet, loadVideoInfoFromCache is expected to deliver it later
        // through a type 81 event.
        VideoGameManager.getInstance().requestHostStatus();
        gameInfo = VideoGameManager.getInstance().getVideoInfo();

        // A cached status is drawn at once; otherwise refreshStatus waits for the cache load's
        // event.
        if (gameInfo != null) {
            refreshStatus();
        } else {
            VideoGameManager.getInstance().loadVideoInfoFromCache();
        }
        VideoGameManager.getInstance().requestAuthStatus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_videogame_apply_master;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }
}
