/*
 * Drives a step-by-step host application screen: a video step (layoutStep0), an identity form step
 * (layoutStep1 inside scrollView) or an approved panel (rlApproved), chosen from the GameInfo
 * status held by VideoGameManager. onCreate asks VideoGameManager for game info and the earlier
 * application, and the replies arrive as EventBus GameEvents that call updateStatus or fillForm.
 * Picked or recorded files come back through onActivityResult, routed by pendingClickAction, and
 * are uploaded through UploadManager. onFileUploadEvent then stores the returned links in
 * applyInfo. Submitting sends applyInfo through requestUploadVideo, and event code 93 closes the
 * whole flow.
 */
package com.brarano.app.ui.videogame;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.common.AppConstants;
import com.brarano.app.common.AppLog;
import com.brarano.app.util.FragmentUtils;
import com.brarano.app.util.ListUtils;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;
import com.brarano.app.util.ApplyStepController;
import com.brarano.app.util.picker.PhotoPicker;
import com.brarano.app.logic.AppHelper;
import com.brarano.app.logic.UploadManager;
import com.brarano.app.logic.protocol.msg.MasterApplyMsg;
import com.brarano.app.logic.videogame.VideoGameManager;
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

public class ApplyMasterSuccessActivity extends BaseActivity {

    @BindView(R.id.ibBottom)
    ImageButton ibBottom;
    @BindView(R.id.tvStep0Desc)
    TextView tvStep0Desc;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ivIdCard1)
    ImageView ivIdCard1;
    @BindView(R.id.ivIdCard0)
    ImageView ivIdCard0;
    @BindView(R.id.etFullname)
    EditText etFullname;
    @BindView(R.id.etIdCard)
    EditText etIdCard;
    @BindView(R.id.etWeixin)
    EditText etWeixin;

    @BindView(R.id.ivBgHeader)
    ImageView ivBgHeader;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStep)
    TextView tvStep;
    @BindView(R.id.layoutStep0)
    View layoutStep0;
    @BindView(R.id.layoutStep1)
    View layoutStep1;
    @BindView(R.id.buttonFirst)
    Button buttonFirst;
    @BindView(R.id.buttonOK)
    Button buttonOK;
    @BindView(R.id.llGooglePoxy)
    LinearLayout llGooglePoxy;
    @BindView(R.id.rlApproved)
    RelativeLayout rlApproved;

    /**
     * Set in onCreate when the launching Intent has an isLogin extra key. When true, skipping or
     * ending the flow opens the main page before this screen closes.
     */
    private boolean isLogin = false;

    /**
     * The application being built. It is replaced by the data of event code 92, or created lazily
     * by onFileUploadEvent when the first upload link arrives. It stays null until one of those
     * happens, which is why every submit path checks for null.
     */
    MasterApplyMsg.ApplyInfo applyInfo;

    /**
     * Cached copy of VideoGameManager's game info, refreshed in onCreate and on event 81.
     * updateStatus reads the manager directly through a local variable of the same name, not
     * through this field.
     */
    GameInfo gameInfo;

    @OnClick(R.id.ivIdCard0)
    public void ivIdCard0OnClick() {
        // Recorded before the picker opens, so onActivityResult knows which ImageView and which
        // upload path the picked photo belongs to.
        pendingClickAction = "ivIdCard0OnClick";
        PhotoPicker.pick(this, false, false, false);
    }

    @OnClick(R.id.ivIdCard1)
    public void ivIdCard1OnClick() {
        pendingClickAction = "ivIdCard1OnClick";
        PhotoPicker.pick(this, false, false, false);
    }

    /**
     * Local paths of files being uploaded. onFileUploadEvent matches an UploadResult's local path
     * against them to decide which field the returned link fills. The ID card paths are nulled
     * once their link arrives, so a later result for the same path matches nothing.
     */
    String idCardPath0, idCardPath1, videoPath;
    /**
     * Links of the two ID card images (the saved ones of a loaded application, then the uploaded
     * ones): slot 0 for ivIdCard0 and slot 1 for ivIdCard1. This same array is passed to
     * applyInfo.setImgArray each time a slot fills.
     */
    String[] imageUrls = new String[2];

    @OnClick(R.id.buttonOK)
    public void buttonOKOnClick() {

        // The ID card check below applies only when isSupported() is false.
        boolean checkIdcard = !AppHelper.isSupported();

        // Without an uploaded video link nothing happens: a null applyInfo or an empty URL returns
        // silently, with no toast.
        if (applyInfo == null || StringUtils.isEmpty(applyInfo.getVideoUrl())) {
            return;
        }

        if(checkIdcard) {
            if (StringUtils.isEmpty(applyInfo.getImage0()) || StringUtils.isEmpty(applyInfo.getImage1())) {
                ToastUtils.show(R.string.check_identy_card);
                return;
            }
        }

        // Form text is copied into applyInfo just before sending, so edits made after fillForm are
        // included.
        applyInfo.setUserName(etFullname.getText().toString());
        applyInfo.setIdentifyId(etIdCard.getText().toString());
        applyInfo.setQwId(etWeixin.getText().toString());

        VideoGameManager.getInstance().requestUploadVideo(applyInfo);

        // Logs the "Apply_host" event right after requesting the upload, without waiting for a
        // result. This screen is closed later, when event code 93 arrives.
        Navigator.trackEvent(this, "Apply_host");
    }

    /**
     * Created on the first showStepTwo call and reused afterwards. attach runs on every showStepTwo
     * call, and detach runs in onDestroy.
     */
    ApplyStepController step1Helper;

    @OnClick(R.id.buttonFirst)
    public void buttonFirstOnClick() {
        // As in buttonOKOnClick, a null applyInfo or an empty video URL blocks.
        if (applyInfo == null || StringUtils.isEmpty(applyInfo.getVideoUrl())) {
            return;
        }

        // When isSupported() is true, step zero is the whole application and submits the video
        // directly. Otherwise the button moves on to the identity form.
        if (AppHelper.isSupported()) {
            VideoGameManager.getInstance().requestUploadVideo(applyInfo);
            Navigator.trackEvent(this, "Apply_host");
        } else {
            showStepTwo();
        }
    }

    /**
     * Moves from step zero to the form step by hiding layoutStep0 and rlApproved and showing
     * scrollView, then refills the fields from applyInfo.
     */
    private void showStepTwo() {
        tvStep.setText(R.string.apply_master_step2_title);
        layoutStep0.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        rlApproved.setVisibility(View.GONE);
        if (step1Helper == null) {
            step1Helper = new ApplyStepController(this, layoutStep1);
        }
        step1Helper.attach();
        fillForm();
    }

    @OnClick(R.id.tvGoogleRule)
    public void tvGoogleRuleOnClick() {
        Navigator.openWebPage(AppConstants.APPLY_RULE_URL);
    }

    @OnClick(R.id.tvRule)
    public void tvRuleOnClick() {
        Navigator.openWebPage(AppConstants.APPLY_RULE_URL);
    }

    @OnClick(R.id.layoutHelp)
    public void layoutHelpOnClick() {
        Navigator.openWebPage(AppConstants.APPLY_HELP_URL);
    }

    @OnClick(R.id.ibBottom)
    public void ibBottomOnClick() {

        // Both dialog items open PhotoPicker, and the result comes back to onActivityResult under
        // this action name.
        pendingClickAction = "ibBottomOnClick";
        final ApplyMasterSuccessActivity activity = this;
        int items[] = new int[]{R.string.create_video, R.string.video_upload};


        DialogHelper.showChoiceDialog(this, new DialogCallback() {

            @Override
            public void onItemSelected(int tag, int sel, int extra) {
                // Only tag 0 is handled. sel 0 and sel 1 open the picker with a different second
                // argument, and any other value does nothing.
                if (0 == tag) {
                    if (0 == sel) {
                        PhotoPicker.pick(activity, true, true, false);
                    } else if (1 == sel) {
                        PhotoPicker.pick(activity, true, false, false);
                    }
                }
            }

            @Override
            public void onButtonClick(int which, int cmd) {

            }
        }, items, 0);


    }

    @OnClick(R.id.layoutSkip)
    public void layoutSkipOnClick() {
        // Launched with isLogin, skipping goes to the main page first. Without it, the activity
        // just finishes.
        if (isLogin) {
            Navigator.startMainPage();
        }
        finish();
    }

    /**
     * Copies applyInfo into the form and loads the ID card images from their stored URLs. An empty
     * image value leaves the ImageView's current content in place, so a locally picked preview is
     * not cleared.
     */
    private void fillForm() {

        if (applyInfo == null) return;

        etFullname.setText(applyInfo.getUserName());
        etIdCard.setText(applyInfo.getIdentifyId());
        etWeixin.setText(applyInfo.getQwId());

        if(!StringUtils.isEmpty(applyInfo.getImage0())) {
            ImageLoader.getInstance().loadImage(ivIdCard0, applyInfo.getImage0());
        }
        if(!StringUtils.isEmpty(applyInfo.getImage1())) {
            ImageLoader.getInstance().loadImage(ivIdCard1, applyInfo.getImage1());
        }
    }

    /**
     * Chooses the visible step from VideoGameManager's current game info. Null info gives an
     * editable step zero, status 2 a locked review state, status 1 the approved panel, and any
     * other status an editable form.
     */
    private void updateStatus() {

        GameInfo gameInfo = VideoGameManager.getInstance().getVideoInfo();

        // Reset to visible on every call because the status 1 branch hides it. Without this reset,
        // a later change to another status would leave the title hidden.
        tvTitle.setVisibility(View.VISIBLE);
        if (gameInfo == null) {
            showStepZero(false);
            return;
        }

        String format = getString(R.string.apply_master_title_1);

        tvTitle.setText(StringUtils.format(format, gameInfo.getNickName()));

        // An empty background string is turned into null before it is passed to displayOnView
        // with R.drawable.host_c_bg.
        String url = !StringUtils.isEmpty(gameInfo.getBgImage()) ? gameInfo.getBgImage() : null;
        ImageLoader.getInstance().displayOnView(ivBgHeader,
                url, R.drawable.host_c_bg);

        if (gameInfo.getStatus() == 2) {//审核中

            // With isSupported() false the filled form is shown; with it true, step zero is
            // shown in its locked state. Both cases then overwrite tvStep with the review tip.
            if (!AppHelper.isSupported()) {
                showStepTwo();
            } else {
                showStepZero(true);
            }

            tvStep.setText(R.string.applay_review_tip);

            // All inputs and buttonOK are disabled, so the application cannot be edited while the
            // status is 2.
            etFullname.setEnabled(false);
            etIdCard.setEnabled(false);
            etWeixin.setEnabled(false);

            ivIdCard0.setEnabled(false);
            ivIdCard1.setEnabled(false);

            buttonOK.setEnabled(false);
            buttonOK.setText(ResourceUtils.getString(R.string.passing));

        } else if (gameInfo.getStatus() == 1) {
            // Every step view and heading is hidden, leaving only rlApproved.
            layoutStep0.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            rlApproved.setVisibility(View.VISIBLE);
            tvStep.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        } else {
            // Re-enables everything the status 2 branch disabled, since views keep their enabled
            // state between calls.
            etFullname.setEnabled(true);
            etIdCard.setEnabled(true);
            etWeixin.setEnabled(true);

            ivIdCard0.setEnabled(true);
            ivIdCard1.setEnabled(true);

            buttonOK.setEnabled(true);
            buttonOK.setText(ResourceUtils.getString(R.string.commit_apply));
        }

    }


    /**
     * Shows the video step, and isPassing locks it. With isSupported() true, both ibBottom and
     * buttonFirst are disabled and relabelled. Otherwise only ibBottom is disabled, and
     * buttonFirst stays a continue button leading to showStepTwo.
     */
    private void showStepZero(boolean isPassing) {
        layoutStep0.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        rlApproved.setVisibility(View.GONE);

        if (AppHelper.isSupported()) {

            tvStep.setVisibility(View.VISIBLE);
            llGooglePoxy.setVisibility(View.VISIBLE);

            if (isPassing) {
                ibBottom.setEnabled(false);
                buttonFirst.setEnabled(false);
                buttonFirst.setText(ResourceUtils.getString(R.string.passing));
            } else {
                ibBottom.setEnabled(true);
                buttonFirst.setEnabled(true);
                buttonFirst.setText(ResourceUtils.getString(R.string.commit_apply));
            }

        } else {
            if (isPassing) {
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadEvent(UploadManager.UploadResult event) {

        if (event == null) return;

        // A result missing either the local path or the link, for example a failed upload, only
        // closes the progress dialog.
        if (StringUtils.isEmpty(event.getFilePath()) || StringUtils.isEmpty(event.getLink())) {
            super.dismissProcessDialog();
            return;
        }

        AppLog.debug("onFileUploadEvent getProgress:" + event.getResult());

        super.dismissProcessDialog();

        // The local path decides which field the link fills; a path matching none of the three is
        // dropped after the dialog closes. Example: after photo /a.jpg is picked for ivIdCard1,
        // idCardPath1 is /a.jpg, so its link goes to imageUrls[1] and idCardPath1 becomes null.
        if (event.getFilePath().equals(videoPath)) {
            if (this.applyInfo == null) {
                this.applyInfo = new MasterApplyMsg.ApplyInfo();
            }
            this.applyInfo.setVideoUrl(event.getLink());
        } else if (event.getFilePath().equals(idCardPath0)) {

            imageUrls[0] = event.getLink();
            if (this.applyInfo == null) {
                this.applyInfo = new MasterApplyMsg.ApplyInfo();
            }
            this.applyInfo.setImgArray(imageUrls);
            idCardPath0 = null;
        } else if (event.getFilePath().equals(idCardPath1)) {
            imageUrls[1] = event.getLink();
            if (this.applyInfo == null) {
                this.applyInfo = new MasterApplyMsg.ApplyInfo();
            }
            this.applyInfo.setImgArray(imageUrls);
            idCardPath1 = null;
        }
    }

    private PureVideoFragment videoFragment;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameEvent event) {

        AppLog.debug("onVideoGameMgrEvent");

        // Negative codes are ignored, and codes not listed below pass through the switch with no
        // effect.
        if (event == null || event.getWhat() < 0) return;

        switch (event.getWhat()) {
            // Code 81 refreshes the cached game info and the visible step.
            case 81:
                gameInfo = VideoGameManager.getInstance().getVideoInfo();
                updateStatus();
                break;
            case 92:
                // Code 92 replaces applyInfo with the event data, so links set on the previous
                // object are no longer referenced. It then refills the form and plays the stored
                // video.
                if (event.getPayload() == null) return;
                applyInfo = (MasterApplyMsg.ApplyInfo) event.getPayload();
                // A new ID card upload replaces one slot and keeps the saved link in the other.
                imageUrls = new String[]{applyInfo.getImage0(), applyInfo.getImage1()};
                fillForm();
                // Play the apply video
                if (!StringUtils.isEmpty(applyInfo.getVideoUrl())) {
                    VideoParams params = new VideoParams();
                    params.setVideoUrl(applyInfo.getVideoUrl());
                    params.setThumbUrl(applyInfo.getVideoThumb());
                    // Any earlier player fragment is removed before the new one is placed in
                    // R.id.replace.
                    if (videoFragment != null) {
                        FragmentUtils.removeFragment(getSupportFragmentManager(), videoFragment);
                    }

                    videoFragment = PureVideoFragment.newInstance(params);
                    FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.replace, videoFragment);

                    if (ivBgHeader.getVisibility() == View.VISIBLE) {
                        // The header fades over 3000 ms here, against 2000 ms for locally picked
                        // or recorded videos.
                        YoYo.with(Techniques.FadeOut).duration(3000).playOn(ivBgHeader);
                    }
                }
                break;
            case 93:
                // Code 93 ends the apply flow. It opens the main page if launched with isLogin,
                // shows the success toast only when the status is 0, then calls closeApplyPages
                // and finishes.
                if (isLogin) {
                    Navigator.startMainPage();
                }
                if (event.getResult() == 0) {
                    ToastUtils.show(R.string.apply_master_success);
                }
                Navigator.closeApplyPages();
                finish();
                break;
            // Code 105 re-runs updateStatus without refreshing the cached gameInfo field.
            case 105:
                updateStatus();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_videogame_apply_master_success;
    }

    /**
     * Name of the click handler that last opened a picker; onActivityResult switches on it. It is
     * never cleared, so every later picker result goes to the same target until another click
     * replaces it.
     */
    String pendingClickAction;
    /**
     * Request code for recorder results, which return recPath and picPath extras instead of a
     * photo list.
     */
    private final int recordRequestCode = PhotoPicker.REQUEST_RECORD;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // For picker results, only the first SELECTED_PHOTOS entry is used; later entries are
            // ignored.
            case PhotoPicker.REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    if (data == null || pendingClickAction == null) {
                        return;
                    }

                    ArrayList<String> filePaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (ListUtils.isEmpty(filePaths) || StringUtils.isEmpty(filePaths.get(0))) {
                        return;
                    }

                    // An action name not listed here falls through, and nothing is uploaded.
                    switch (pendingClickAction) {
                        case "ibBottomOnClick":
                            videoPath = filePaths.get(0);
                            if (!StringUtils.isEmpty(videoPath)) {
                                VideoParams params = new VideoParams();
                                params.setVideoUrl(videoPath);
                                if (videoFragment != null) {
                                    FragmentUtils.removeFragment(getSupportFragmentManager(), videoFragment);
                                }

                                videoFragment = PureVideoFragment.newInstance(params);
                                FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.replace, videoFragment);

                                if (ivBgHeader.getVisibility() == View.VISIBLE) {
                                    YoYo.with(Techniques.FadeOut).duration(2000).playOn(ivBgHeader);
                                }
                            }
                            // The upload type byte is 3 for videos and 1 for ID card images. The
                            // progress dialog shown next is dismissed by onFileUploadEvent.
                            UploadManager.getInstance().uploadFile((byte) 3, videoPath);
                            super.showProcessDialog();
                            break;
                        case "ivIdCard0OnClick":
                            ImageLoader.getInstance().loadImage(ivIdCard0, filePaths.get(0));
                            // The path is stored before the upload starts, so the result event can
                            // be matched back to this card.
                            idCardPath0 = filePaths.get(0);
                            UploadManager.getInstance().uploadFile((byte) 1, idCardPath0);
                            super.showProcessDialog();
                            break;
                        case "ivIdCard1OnClick":
                            ImageLoader.getInstance().loadImage(ivIdCard1, filePaths.get(0));
                            idCardPath1 = filePaths.get(0);
                            UploadManager.getInstance().uploadFile((byte) 1, idCardPath1);
                            super.showProcessDialog();
                            break;
                    }
                }
                break;
            case recordRequestCode:
                if (resultCode == RESULT_OK) {
                    String path = data.getStringExtra("recPath");
                    String pic = data.getStringExtra("picPath");

                    if (path == null || path.length() == 0)
                        return;

                    videoPath = path;

                    // The recorder's thumbnail at picPath is shown on ibBottom; the picker branch
                    // sets no thumbnail.
                    Glide.with(this).load(pic).into(ibBottom);

                    if (!StringUtils.isEmpty(videoPath)) {
                        VideoParams params = new VideoParams();
                        params.setVideoUrl(videoPath);
                        if (videoFragment != null) {
                            FragmentUtils.removeFragment(getSupportFragmentManager(), videoFragment);
                        }

                        videoFragment = PureVideoFragment.newInstance(params);
                        FragmentUtils.replaceFragment(getSupportFragmentManager(), R.id.replace, videoFragment);

                        if (ivBgHeader.getVisibility() == View.VISIBLE) {
                            YoYo.with(Techniques.FadeOut).duration(2000).playOn(ivBgHeader);
                        }
                    }
                    UploadManager.getInstance().uploadFile((byte) 3, videoPath);

                    super.showProcessDialog();
                }
                break;
        }
    }

    @Override
    protected boolean registerEventBus() {
        // Returns true. The two @Subscribe handlers receive events only while this activity is
        // registered on EventBus.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Only the key's presence matters, so even a false value sets isLogin.
            isLogin = bundle.containsKey("isLogin");
        }

        // Starts with the header showing and the form hidden until updateStatus or showStepTwo
        // picks a step.
        ivBgHeader.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);

        VideoGameManager.getInstance().loadVideoInfoFromCache();

        gameInfo = VideoGameManager.getInstance().getVideoInfo();
        // When game info is already cached, the step is drawn at once. Otherwise it stays unset
        // until a GameEvent triggers updateStatus.
        if (gameInfo != null) {
            updateStatus();
        } else {
            VideoGameManager.getInstance().requestMyProfile();
        }

        // The earlier application is requested on every create, whether or not game info was
        // cached.
        VideoGameManager.getInstance().requestAuthStatus();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is released only if showStepTwo ever created it.
        if (step1Helper != null) step1Helper.detach();
    }
}
