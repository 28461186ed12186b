/*
 * Collects an avatar, nickname, gender and age to finish creating an account, hands them to
 * AuthManager, and after a successful register event logs in with the same credentials and leaves
 * for a home screen. onCreate reads the credentials from the Intent extras, and loginType picks
 * which register and login calls are used. The avatar moves through steps that must run in order:
 * ivUserHeaderOnClick opens the picker, onActivityResult crops the pick into cropPath and uploads
 * it as headerPath, and onFileUploadEvent takes the returned link as headerUrl. Results arrive as
 * EventBus events.
 */
package com.brarano.app.ui.videogame;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.common.AppConstants;
import com.brarano.app.common.AppLog;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.util.AgeGroupUtils;
import com.brarano.app.util.ApplyStepController;
import com.brarano.app.util.ListUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;
import com.brarano.app.util.picker.PhotoPicker;
import com.brarano.app.logic.AuthManager;
import com.brarano.app.logic.MediaPathManager;
import com.brarano.app.logic.UploadManager;
import com.brarano.app.logic.share.ServiceManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CCCircleImageView;
import com.soundcloud.android.crop.Crop;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity {
    /**
     * Crop target chosen when a photo is picked; the crop-return branch copies it into headerPath,
     * so the picker branch must run first. The instance state keeps it across a recreation.
     */
    private String cropPath;

    @BindView(R.id.replace)
    RelativeLayout replaceLayout;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.checkBoxMan)
    CheckBox checkBoxMan;
    @BindView(R.id.checkBoxWoman)
    CheckBox checkBoxWoman;

    @BindView(R.id.buttonOK)
    Button buttonOK;

    @BindView(R.id.ivUserHeader)
    CCCircleImageView ivUserHeader;

    @BindView(R.id.etNickName)
    EditText etNickName;

    @BindView(R.id.etAge)
    EditText etAge;

    @BindView(R.id.layoutContainer)
    View layoutContainer;

    @BindView(R.id.llRule)
    View llRule;

    @BindView(R.id.tv_upload_icon)
    TextView tvUpLoadTip;

    /**
     * Attached in onCreate against layoutContainer and detached in onDestroy.
     */
    ApplyStepController stepController;

    /**
     * Defaults to "7" when the extra is absent. It decides which extras onCreate requires, which
     * call registerAccount makes and which login call follows a successful register event.
     */
    String loginType;

    String countryCode;
    String phoneNumber;
    String password;

    String openId;
    String accessToken;
    String extraToken;

    String accountName;
    String authId;

    /**
     * Profile state filled while the user edits: nickName by refreshSubmitState, headerPath and
     * headerUrl by the avatar flow, gender by the check boxes and ageTag from the entered age.
     */
    String nickName ;
    String headerPath ;
    String headerUrl ;
    /**
     * Stays null until a check box is clicked, and buttonOKOnClick refuses to submit while it is
     * null or empty.
     */
    String gender = null;
    String ageTag ;

    /**
     * Set by ivUserHeaderOnClick. Picker results are ignored while it is null, and its value
     * selects what is done with the picked file.
     */
    private String uploadAction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    String[] photoPaths = new String[2];
    /**
     * A resId of 0 or less clears the tip instead of setting text. Nothing happens if the view
     * field is null.
     */
    private void showUploadTip(int resId) {
        if (tvUpLoadTip != null) {
            if (resId > 0)
                tvUpLoadTip.setText(resId);
            else
                tvUpLoadTip.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cropPath = savedInstanceState.getString("cropPath");
        }

        stepController = new ApplyStepController(this,layoutContainer);
        stepController.attach();
        buttonOK.setEnabled(true);

        /**
         * 从 Intent 读取注册参数
         */
        Bundle bundle = getIntent().getExtras();
        // If getExtras returns null, the first getString throws, the catch swallows it and every
        // credential keeps its default, so loginType stays null and falls to the unchecked branch
        // below.
        try {
            loginType = bundle.getString("loginType","7");
            countryCode = bundle.getString("countryCode");
            phoneNumber = bundle.getString("phoneNumber");
            password = bundle.getString("password");
            openId = bundle.getString("openId");
            accessToken = bundle.getString("accessToken");
            extraToken = bundle.getString("extraToken");
            accountName = bundle.getString("accountName");
            authId = bundle.getString("authId");

        } catch (Exception ex) {

        }
        // Finishes at once when a login type lacks what it needs: "1" needs country code, phone
        // number and password, "7" needs a password, and other types are not checked. Returning
        // also skips the listener setup below.
        if ("1".equals(loginType)) {
            if (StringUtils.isEmpty(countryCode) || StringUtils.isEmpty(phoneNumber) || StringUtils.isEmpty(password)) {
                this.finish();
                return;
            }
        } else if ("7".equals(loginType)){
            if (StringUtils.isEmpty(password)) {
                this.finish();
                return;
            }
        } else if ("6".equals(loginType)) {

        } else {

        }

        checkBoxWoman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });


        // Both fields share one watcher, so any edit to either re-runs refreshSubmitState.
        etNickName.addTextChangedListener(textWatcher);
        etAge.addTextChangedListener(textWatcher);

        tvTitle.setVisibility(View.GONE);
        llRule.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cropPath", cropPath);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshSubmitState();
        }
    };

    /**
     * Re-derives nickName and ageTag after each edit and after an avatar upload. It stops early,
     * leaving ageTag as it was, when the trimmed nickname or the age text is empty, or, for
     * loginType "1", when a phone credential or headerPath is missing.
     */
    public void refreshSubmitState() {
        //呢称
        String nickName = etNickName.getText().toString();
        if (!StringUtils.isEmpty(nickName)) {
            // buttonOKOnClick checks and submits this trimmed value. If trimming leaves nothing,
            // the check below ends the method here.
            this.nickName = StringUtils.trimText(nickName);
        } else {
            this.nickName = null;
        }

        if (StringUtils.isEmpty(this.nickName))
            return;

        String age = etAge.getText().toString();

        if (StringUtils.isEmpty(age))
            return;

        // Stays -1 when the text is not a valid int, e.g. "abc" or a number beyond int range, and
        // that -1 goes to getAgeGroup.
        int iAge  = -1;
        try {
            iAge = Integer.valueOf(age);
        } catch (Exception ex) {

        }

        if ("1".equals(loginType)) {
            if (StringUtils.isEmpty(countryCode) || StringUtils.isEmpty(phoneNumber) || StringUtils.isEmpty(password) || StringUtils.isEmpty(headerPath))
                return;
        }
        // This is the only place ageTag is set, so the submitted tag comes from the last age text
        // that passed the checks above.
        ageTag = AgeGroupUtils.getAgeGroup(iAge);
        buttonOK.setEnabled(true);
    }

    /**
     * The two boxes act as a radio pair: clicking either one checks it, unchecks the other and
     * sets gender to "1" for the man box or "0" for the woman box.
     */
    @OnClick(R.id.checkBoxMan)
    public void checkBoxManOnClick() {
        checkBoxMan.setChecked(true);
        checkBoxWoman.setChecked(false);
        gender = "1";
    }

    @OnClick(R.id.checkBoxWoman)
    public void checkBoxWomanOnClick() {
        checkBoxMan.setChecked(false);
        checkBoxWoman.setChecked(true);
        gender = "0";
    }


    /**
     * Validates in order avatar, nickname, gender and age, and shows a toast only for the first
     * check that fails. The avatar counts once its upload has given headerUrl, so a running or
     * failed upload fails the avatar check.
     */
    @OnClick(R.id.buttonOK)
    public void buttonOKOnClick() {
        String age = etAge.getText().toString();

        // The age is parsed again here, separately from refreshSubmitState.
        int iAge  = -1;
        try {
            iAge = Integer.valueOf(age);
        } catch (Exception ex) {

        }

        if (StringUtils.isEmpty(headerUrl)){
            ToastUtils.show(R.string.input_your_head);
            return;
        }
        if (StringUtils.isEmpty(nickName)){
            ToastUtils.show(R.string.input_your_nickname);
            return;
        }

        if (StringUtils.isEmpty(gender)){
            ToastUtils.show(R.string.please_choose_gender);
            return;
        }

        // Accepts 18 through 119. For example 17 or 120 shows an error, and unparsable text (-1)
        // fails as well.
        if (iAge < 18 || iAge >= 120) {
            ToastUtils.show(R.string.error_input);
            return;
        }

        // Sends the nickName and ageTag cached by refreshSubmitState, not the current text of the
        // fields.
        registerAccount(countryCode,phoneNumber,nickName,password,headerUrl,gender,ageTag);
    }

    @OnClick(R.id.tvRule)
    public void tvRuleOnClick() {
        Navigator.openWebPage(AppConstants.RULE_URL);
    }

    /**
     * Dispatches on loginType: "1" goes to registerByPhone, "7" to registerByAccount, "8" to
     * registerByAccessToken and "3" to registerByAuthId. Any other value, including "6" and null,
     * goes to registerByOpenId. Only the first two branches use the countryCode, phoneNum and pwd
     * parameters; the others read fields directly.
     */
    protected void registerAccount(String countryCode,String phoneNum,
                                   String nickName,String pwd,String headerUrl,String gender,String ageTag) {
       if ("1".equals(loginType)) {
           AuthManager.getInstance().registerByPhone(countryCode, phoneNum, nickName, pwd, headerUrl, gender, ageTag);
       } else if ("7".equals(loginType)) {
           AuthManager.getInstance().registerByAccount(accountName, pwd, nickName, headerUrl, gender, ageTag);
       } else if ("8".equals(loginType)) {
           AuthManager.getInstance().registerByAccessToken(accountName, accessToken, nickName, headerUrl, gender, ageTag, false);
       } else if ("3".equals(loginType)) {
           AuthManager.getInstance().registerByAuthId(authId, accessToken, nickName, headerUrl, gender, ageTag, false);
       } else {
           AuthManager.getInstance().registerByOpenId(nickName,headerUrl,gender,ageTag,openId,accessToken,extraToken);
       }
    }

    /**
     * Records which view started the pick, so the picker result is cropped square for the avatar.
     */
    @OnClick(R.id.ivUserHeader)
    public void ivUserHeaderOnClick() {
        uploadAction = "ivUserHeaderOnClick";
        PhotoPicker.pick(this,false,false,false);
    }

    private void exitToHome() {
        Navigator.startMainPage();
        this.finish();
    }

    /**
     * A missing result, local path or link counts as a failure. On success the link is kept only
     * when the local path equals headerPath, so an event for an earlier avatar does not replace
     * the current one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileUploadEvent(UploadManager.UploadResult uploadResult) {
         if (uploadResult == null || StringUtils.isEmpty(uploadResult.getFilePath()) || StringUtils.isEmpty(uploadResult.getLink())) {
             ToastUtils.show(R.string.upload_failed);
             showUploadTip(R.string.click_to_upload_your_selfie);
             return;
         }

        AppLog.debug("onFileUploadEvent getProgress:" + uploadResult.getResult());

        showUploadTip(R.string.upload_successed);
        ToastUtils.show(R.string.upload_successed);

            if (uploadResult.getFilePath().equals(headerPath)) {
                headerUrl = uploadResult.getLink();
                ImageLoader.getInstance().loadImage(ivUserHeader, headerUrl);
                refreshSubmitState();
            }
    }


    /**
     * Handles only types 92 and 93 and drops negative ones. Type 92 with a non-null payload
     * re-enables the OK button, and type 93 closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameEvent event) {
        AppLog.debug("onVideoGameMgrEvent");
        if (event == null || event.getWhat() < 0)
            return;
        switch (event.getWhat()) {
            case 92:
                if (event.getPayload() == null)
                    break;
                buttonOK.setEnabled(true);
                break;
            case 93:
                finish();
                break;
        }
    }

    /**
     * This subscriber has no thread mode, so EventBus delivers it on the posting thread. It acts
     * only on action 4. On result code 0 it starts the login that matches loginType and navigates
     * without waiting for the login result: type "6" with GameInfo that needs a bound phone goes
     * to account binding, gender "0" goes to the female home, and anything else goes home. A
     * nonzero result shows the error message when an error is present.
     */
    @Subscribe
    public void onAuthMgrEvent(AuthManager.AuthEvent event) {
        if (event.getType() == 4) {
            if (event.getResultCode() == 0) {
                if ("1".equals(loginType)) {
                    AuthManager.getInstance().loginByPhone(countryCode, phoneNumber, true, true, "1");
                } else if ("7".equals(loginType)) {
                    AuthManager.getInstance().loginByAccount(accountName,password ,false, false);
                } else if ("8".equals(loginType)){
                    AuthManager.getInstance().loginByAccessToken(accountName, accessToken, true, true);
                } else if ("3".equals(loginType)) {
                    AuthManager.getInstance().loginByAuthId(authId,accessToken,true,true);
                } else {
                    AuthManager.getInstance().loginByOpenId(openId, accessToken, true, true);
                }

                if (event.getData() != null && "6".equals(loginType)) {
                    GameInfo gameInfo = (GameInfo) event.getData();
                    if (gameInfo != null && gameInfo.needBindPhone()) {
                        Navigator.toBindAccount("mobile_num", gender.equals("0"),false);
                        this.finish();
                        return;
                    }
                }

                if (gender.equals("0")) {
                    Navigator.toFemaleHome();
                    this.finish();
                    return;
                }
                exitToHome();
            } else {
                if (!StringUtils.isEmpty(event.errorMsg)) {
                    ToastUtils.show(event.errorMsg);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (stepController != null) {
            stepController.detach();
        }

        // The watcher is nulled after removal, so this guard skips removal if it runs again.
        if (textWatcher != null) {
            etNickName.removeTextChangedListener(textWatcher);
            etAge.removeTextChangedListener(textWatcher);
            textWatcher = null;
        }

        ServiceManager.getInstance().getSession().release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 选图返回
            case PhotoPicker.REQUEST_PICK :{
                String path;
                // A result is used only if the pick succeeded, data came back and an upload action
                // was recorded.
                if (resultCode == Activity.RESULT_OK && data != null && uploadAction != null) {

                    ArrayList<String> photoList =data.getStringArrayListExtra("SELECTED_PHOTOS");

                    if (ListUtils.isEmpty(photoList))
                        return;
                    // Only the first selected photo is used.
                    path = photoList.get(0);

                    if (StringUtils.isEmpty(path))
                        return;

                    switch (uploadAction) {
                        case "ivUserHeaderOnClick" : {
                            // Each pick gets a new crop file named from the current millisecond
                            // time, so earlier crops are not overwritten.
                            cropPath = MediaPathManager.getMediaFilePath(21,
                                "temp"+System.currentTimeMillis());

                            // Both URIs are built from raw paths with the file scheme. asSquare
                            // forces a 1:1 crop, and the result comes back to this activity.
                            Crop.of(Uri.parse("file://" + path), Uri.parse("file://" + cropPath))
                            .asSquare()
                            .start(this);

                            break;
                        }

                        default:
                            break;
                    }
                }
            }
                break;
            // 裁剪返回
            case Crop.REQUEST_CROP: {
                if (resultCode != Activity.RESULT_OK)
                    return;

                // A cancelled crop returns above and keeps the previous avatar; otherwise the crop
                // file becomes the avatar path, with no link until its upload gives one.
                headerPath = cropPath;
                headerUrl = null;

                // The result comes back later through onFileUploadEvent, which matches it against
                // this path.
                UploadManager.getInstance().uploadHeadImage((byte) 1, headerPath);

                // The local file is shown right away while the upload runs.
                ImageLoader.getInstance().loadImage(ivUserHeader, headerPath);

                //上传中
                showUploadTip(R.string.uploading);
                ToastUtils.show(R.string.uploading);
            }
                break;

            default:
                break;
        }
    }
}
