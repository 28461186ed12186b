/*
 * Drives a phone sign-in screen in steps tied together by EventBus events handled on the main
 * thread. requestCode checks the inputs and asks AuthManager for a code. An AuthEvent of type 8
 * adds the code fragment, a VerifyCodeConfirmedEvent starts the login, and an AuthEvent of type 3
 * either finishes or hands over to RegisterActivity. The fields areaCode, phone and codeFragment
 * carry state between these steps, so requestCode must have stored phone before any later step
 * reads it.
 */
package com.brarano.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.logic.AuthManager;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.model.VerifyCodeBackEvent;
import com.brarano.app.ui.model.VerifyCodeConfirmedEvent;
import com.brarano.app.ui.videogame.RegisterActivity;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Sign-in by phone: pick the country code, enter the number, ask for a code, type it into the
 * VerifyCodeFragment, then sign in through AuthManager and open the main screen. A phone with no
 * account yet goes to RegisterActivity with the number and the password typed here.
 */
public class SignUpActivity extends BaseActivity {
    /**
     * Passed to the code fragment and carried back in its confirm and back events; events with any
     * other value are ignored here.
     */
    static final int REQUEST_VERIFY = 1;

    protected TextView tvCountryCode;
    protected EditText etPhone;
    protected EditText etPassword;
    /**
     * Country calling code without the plus sign. It starts at 1 and is replaced by the country
     * picker result.
     */
    protected String areaCode = "1";
    /**
     * Trimmed number stored by requestCode and reused for the fragment, the login call and the
     * RegisterActivity extras.
     */
    protected String phone;
    private Fragment codeFragment;
    /** Set while this screen's own sign-in is on its way (RegisterActivity signs in on its own). */
    private boolean signingIn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvCountryCode = findViewById(R.id.tv_country_code);
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        etPassword.setVisibility(View.VISIBLE);
        tvCountryCode.setText("+" + areaCode);
        tvCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openCountryPicker();
            }
        });
        findViewById(R.id.btn_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });
    }

    /**
     * Protected and non-final, like authType and onVerified, so a subclass can reuse this flow
     * with other values.
     */
    protected String verifyType() {
        return "signup";
    }

    protected String authType() {
        return AuthManager.TYPE_SIGNUP;
    }

    private void requestCode() {
        phone = etPhone.getText().toString().trim();
        // The phone is checked after trimming, the password as typed. If either is empty, a toast
        // is shown and no request goes out.
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(etPassword.getText().toString())) {
            ToastUtils.show(R.string.error_input);
            return;
        }
        showProcessDialogNoMsg();
        AuthManager.getInstance().requestVerifyCode(areaCode, phone, authType());
    }

    public String getEncryptedPhoneNumber() {
        // Base64 of the area code followed by the number, encoded with the platform default
        // charset. For example, area "1" and phone "234" give the Base64 of "1234". NO_WRAP keeps
        // the result on one line.
        return Base64.encodeToString((areaCode + phone).getBytes(), Base64.NO_WRAP);
    }

    public String getEncryptedPassword() {
        return Base64.encodeToString(etPassword.getText().toString().getBytes(), Base64.NO_WRAP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result that carries data updates the code. The "code" extra
        // replaces areaCode as given, and the label is redrawn with a leading plus.
        if (requestCode == Navigator.REQUEST_COUNTRY && resultCode == RESULT_OK && data != null) {
            areaCode = data.getStringExtra("code");
            tvCountryCode.setText("+" + areaCode);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthEvent(AuthManager.AuthEvent event) {
        // A nonzero result shows the error. The null check adds the fragment only once, even if
        // several successful results arrive.
        if (event.getType() == 8) {
            dismissProcessDialog();
            if (event.getResultCode() != 0) {
                ToastUtils.show(event.errorMsg);
            } else if (codeFragment == null) {
                codeFragment = VerifyCodeFragment.newInstance(verifyType(), REQUEST_VERIFY, areaCode, phone);
                getSupportFragmentManager().beginTransaction().add(R.id.sign_up_content, codeFragment)
                        .commitAllowingStateLoss();
            }
        } else if (event.getType() == 3) {
            dismissProcessDialog();
            // When signingIn is false, the result did not come from this screen's onVerified. Only
            // a success closes the screen, and no error is shown.
            if (!signingIn) {
                // The sign-in after a sign-up: RegisterActivity opens the home screen.
                if (event.getResultCode() == 0) {
                    finish();
                }
                return;
            }
            // Cleared before branching, so any later type 3 result is treated as not this
            // screen's.
            signingIn = false;
            if (event.getResultCode() == 0) {
                Navigator.startMainPage();
                finish();
            } else if (AuthManager.ERR_NOT_REGISTERED.equals(event.getData())) {
                // A new phone: the sign-up profile registers it, then signs in.
                startActivity(new Intent(this, RegisterActivity.class).putExtra("loginType", "1")
                        .putExtra("countryCode", areaCode).putExtra("phoneNumber", phone)
                        .putExtra("password", etPassword.getText().toString()));
            } else {
                ToastUtils.show(event.errorMsg);
            }
        }
    }

    /** The code was accepted. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeConfirmed(VerifyCodeConfirmedEvent model) {
        if (model.value == REQUEST_VERIFY) {
            onVerified();
        }
    }

    protected void onVerified() {
        // Set before the call, so the type 3 result it leads to is handled as this screen's own.
        signingIn = true;
        showProcessDialogNoMsg();
        AuthManager.getInstance().loginByPhone(areaCode, phone, true, true, "1");
    }

    /** Back from the code boxes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCodeBack(VerifyCodeBackEvent model) {
        // Removing the fragment and clearing the field lets the next successful code request add a
        // fresh one.
        if (model.value == REQUEST_VERIFY && codeFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(codeFragment).commitAllowingStateLoss();
            codeFragment = null;
        }
    }
}
