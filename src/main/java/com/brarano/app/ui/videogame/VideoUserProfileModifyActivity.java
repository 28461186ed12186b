/*
 * Edits one field of the game profile (nickname, age or mobile number), chosen by the required
 * "type" extra. It also serves as a mobile-number step in two login flows, chosen by the "isLogin"
 * extra. onCreate reads the extras and fills the form from VideoGameManager's cached info; if
 * there is none, it requests the profile from MatchStateManager and fills the form when event 81
 * or 94 arrives. The confirm button sends the edit to MatchStateManager or AuthManager, and their
 * success events, delivered through EventBus, finish the screen and, in login mode, move on.
 * AuthManager tick events drive the verify-code countdown, and a country picker result replaces
 * the country code used for both the SMS and the mobile change.
 */
package com.brarano.app.ui.videogame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.common.AppLog;
import com.brarano.app.util.AgeGroupUtils;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;
import com.brarano.app.logic.AppHelper;
import com.brarano.app.logic.AuthManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 游戏个人信息设置
 */
public class VideoUserProfileModifyActivity extends BaseActivity {

    @BindView(R.id.layoutModifyNickName)
    View layoutModifyNickName;
    @BindView(R.id.etModifyNickName)
    EditText etModifyNickName;
    @BindView(R.id.buttonNext)
    TextView buttonNext;

    @BindView(R.id.layoutModifyAge)
    View layoutModifyAge;
    @BindView(R.id.etModifyAge)
    EditText etModifyAge;

    @BindView(R.id.layoutOldMobileNumber)
    LinearLayout layoutOldMobileNumber;

    @BindView(R.id.tvMobileNumber)
    TextView tvMobileNumber;

    @BindView(R.id.layoutModifyMobileNumber)
    View layoutModifyMobileNumber;
    @BindView(R.id.etModifyMobileNumber)
    EditText etModifyMobileNumber;
    @BindView(R.id.tvCountryCode)
    TextView tvCountryCode;
    @BindView(R.id.btnVerifyCode)
    Button btnVerifyCode;
    @BindView(R.id.etModifyMobileNumberVerifyCode)
    EditText etModifyMobileNumberVerifyCode;

    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.right_text_button)
    TextView tvRight;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    /**
     * One of "nickname", "age" or "mobile_num". Any other non-empty value shows no form section
     * and makes the confirm button do nothing.
     */
    public String type;
    private boolean isFemale;
    /**
     * Set when the "isLogin" extra is "1"; "2" sets loginModeTwo instead. At most one is true, and
     * both stay false for a plain edit.
     */
    private boolean loginModeOne;
    private boolean loginModeTwo;
    /**
     * Country code used for the SMS and the mobile change. refreshUi overwrites it with the user's
     * code, and a country picker result overwrites it again.
     */
    private String countryCode = "86";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);

        // Without a "type" extra there is nothing to edit, so the screen closes at once. finish
        // does not stop onCreate, hence the return.
        if (getIntent() == null || getIntent().getExtras() == null
                || !getIntent().getExtras().containsKey("type")) {
            finish();
            return;
        }
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString("type");
        if (bundle.containsKey("isLogin")) {
            if (bundle.getString("isLogin").equals("1")) {
                loginModeOne = true;
            } else if (bundle.getString("isLogin").equals("2")) {
                loginModeTwo = true;
            }
        }
        if (bundle.containsKey("isFemale")) {
            // Only the exact string "1" means female; any other value, or no extra, leaves it
            // false.
            isFemale = bundle.getString("isFemale").equals("1");
        }
        if (StringUtils.isEmpty(type)) {
            finish();
            return;
        }

        GameInfo user = VideoGameManager.getInstance().getVideoInfo();
        if (user != null) {
            refreshUi();
        } else {
            MatchStateManager.getInstance().refreshSelfInfo();
        }
    }

    private void refreshUi() {
        GameInfo user = VideoGameManager.getInstance().getVideoInfo();
        // This runs from onCreate and from later events, so it does nothing until cached info
        // exists.
        if (user == null || type == null) {
            return;
        }

        // Runs on every refresh, so a country picked before a profile event arrives is replaced by
        // the user's stored code.
        countryCode = user.getCode();

        switch (type) {
            case "nickname":
                tvTitle.setText(R.string.modify_nickname);
                layoutModifyNickName.setVisibility(View.VISIBLE);
                etModifyNickName.setText(user.getNickName());
                buttonNext.setText(R.string.modify_comfirm);
                break;
            case "age":
                tvTitle.setText(R.string.modify_age);
                layoutModifyAge.setVisibility(View.VISIBLE);
                etModifyAge.setText("" + user.getAge());
                buttonNext.setText(R.string.modify_comfirm);
                break;
            case "mobile_num":
                // In either login mode there is no old number to show, so the old-number row is
                // hidden and the button reads Next instead of the confirm label.
                if (loginModeTwo || loginModeOne) {
                    tvTitle.setText(R.string.mobile_number_small);
                    layoutOldMobileNumber.setVisibility(View.GONE);
                    buttonNext.setText(R.string.next);
                } else {
                    tvTitle.setText(R.string.modify_mobile_number);
                    layoutOldMobileNumber.setVisibility(View.VISIBLE);
                    tvMobileNumber.setText(user.getMobileNumber());
                    buttonNext.setText(R.string.modify_comfirm);
                }
                layoutModifyMobileNumber.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameEvent event) {
        AppLog.debug("onVideoGameMgrEvent");
        if (event == null || event.getWhat() < 0) {
            return;
        }

        switch (event.getWhat()) {
            case 94:
                if (event.getResult() == 0) {
                    refreshUi();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of the country picker changes the code. The country name and
        // short name are read but not kept, and the code is shown with a leading plus.
        if (resultCode == Activity.RESULT_OK && requestCode == Navigator.REQUEST_COUNTRY) {
            Bundle bundle = data.getExtras();
            bundle.getString("country");
            bundle.getString("short_name");
            String code = bundle.getString("code");
            countryCode = code;
            tvCountryCode.setText("+" + code);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthMgrEvent(AuthManager.AuthEvent event) {
        if (event == null || event.getType() < 0) {
            return;
        }

        switch (event.getType()) {
            case 9:
                if (event.getResultCode() == 0) {
                    // On a successful event 9, login mode two sends female users to profile login
                    // and everyone else back to the profile. Mode one always goes back to the
                    // profile, and a plain edit just closes. Every success path ends in finish.
                    if (loginModeTwo) {
                        if (isFemale) {
                            Navigator.toFemaleHome();
                        } else {
                            navigateAfterLogin();
                        }
                    } else if (loginModeOne) {
                        navigateAfterLogin();
                    }
                    finish();
                }
                break;
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(MatchStateManager.UserProfileEvent event) {
        AppLog.debug("onUserProfileMgrEvent");
        if (event == null || event.getWhat() < 0) {
            return;
        }

        switch (event.getWhat()) {
            case MatchStateManager.EVENT_PROFILE_UPDATED:
                if (event.getResult() == 0) {
                    // A successful event 20 closes the screen. Only login mode two also navigates,
                    // so mode one and plain edits simply return to the previous screen.
                    if (loginModeTwo) {
                        navigateAfterLogin();
                    }
                    finish();
                }
                break;
            case MatchStateManager.EVENT_USER_INFO:
                if (event.getResult() == 0) {
                    refreshUi();
                }
                break;
        }
    }

    private void navigateAfterLogin() {
        Navigator.openMyProfile();
    }

    /**
     * Declares no thread mode, so EventBus calls it on whichever thread posted the tick.
     */
    @Subscribe
    public void onRecvTick(AuthManager.TickEvent event) {
        showCountdown(event.getCountdown());
    }

    @OnClick(R.id.tvCountryCode)
    public void tvCountryCodeOnClick(View v) {
        // The picker opens only when AppHelper.isSupported() is true; otherwise the tap does
        // nothing and the current code stays.
        if (AppHelper.isSupported()) {
            Navigator.openCountryPicker();
        }
    }

    private void showCountdown(int remaining) {
        // While time remains, the button is disabled and shows the remaining count, so 42 shows
        // "42". At 0 or below it is re-enabled with the get-code label so a new code can be
        // requested.
        if (remaining > 0) {
            btnVerifyCode.setEnabled(false);
            btnVerifyCode.setTextColor(ResourceUtils.getColor(R.color.font_color_4));
            btnVerifyCode.setBackgroundResource(R.drawable.bg_round_corner_bg_6);
            btnVerifyCode.setText("" + remaining);
        } else {
            btnVerifyCode.setEnabled(true);
            btnVerifyCode.setTextColor(ResourceUtils.getColor(R.color.font_color_2));
            btnVerifyCode.setBackgroundResource(R.drawable.bg_round_circle_corner_border_bg_1);
            btnVerifyCode.setText(R.string.get_verify_code);
        }
    }

    @OnClick(R.id.buttonNext)
    public void buttonNextOnClick() {
        AppLog.debug("buttonNext");
        if (type == null) {
            return;
        }

        GameInfo user = VideoGameManager.getInstance().getVideoInfo();

        switch (type) {
            case "nickname":
                String nick = etModifyNickName.getText().toString();

                // The filter runs before the length check, so the limits of 2 to 15 characters
                // apply to the filtered text. A name that filters down to one character is
                // rejected.
                if (!StringUtils.isEmpty(nick)) {
                    nick = StringUtils.filter(nick);
                }

                if (StringUtils.isEmpty(nick) || nick.length() < 2 || nick.length() > 15) {
                    ToastUtils.show(R.string.error_nick_input);
                    return;
                }

                MatchStateManager.getInstance().updateNickname(nick);
                break;
            case "age":
                if (user == null) {
                    return;
                }
                // Non-numeric input leaves age at 0, which then fails the range check. So "abc"
                // and "17" both show the error, while "25" passes.
                int age = 0;
                String text = etModifyAge.getText().toString();
                try {
                    age = Integer.parseInt(text);
                } catch (Exception e) {

                }

                if (age < 18 || age > 120) {
                    ToastUtils.show(R.string.error_input);
                    return;
                }

                // Only the age group derived from the number is sent, together with the cached
                // user's id.
                String ageGroup = AgeGroupUtils.getAgeGroup(age);
                MatchStateManager.getInstance().updateAge(ageGroup, user.getUserId());
                break;
            case "mobile_num":
                String mobileNumber = etModifyMobileNumber.getText().toString();
                String code = etModifyMobileNumberVerifyCode.getText().toString();
                // No local checks are made on the number or the code. The raw field texts go to
                // AuthManager with the current countryCode.
                AuthManager.getInstance().modifyMobile(mobileNumber, countryCode, code);
                break;
        }

    }

    @OnClick(R.id.btnVerifyCode)
    public void btnVerifyCodeOnClick() {
        String phoneNumber = etModifyMobileNumber.getText().toString();
        // An empty number sends nothing and shows no message.
        if (StringUtils.isEmpty(phoneNumber)) {
            return;
        }

        AuthManager.getInstance().requestVerifyCode(countryCode, phoneNumber, AuthManager.CODE_TYPE_SMS);
    }


    @OnClick(R.id.btn_back)
    public void onBack() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_user_profile_modify;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

}
