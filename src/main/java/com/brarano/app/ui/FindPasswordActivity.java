package com.brarano.app.ui;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.brarano.app.logic.AuthManager;
import com.brarano.app.R;

/**
 * Password reset by phone: the same steps as sign-in, with a new password that the code
 * confirmation carries to the server.
 */
public class FindPasswordActivity extends SignUpActivity {
    private EditText etPassword;
    private String verifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etPassword = findViewById(R.id.et_password);
        etPassword.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    protected String verifyType() {
        return "find_pwd";
    }

    @Override
    protected String authType() {
        return AuthManager.TYPE_FIND_PWD;
    }

    @Override
    public String getEncryptedPassword() {
        return Base64.encodeToString(etPassword.getText().toString().getBytes(), Base64.NO_WRAP);
    }

    public void setVerifyCode(String code) {
        verifyCode = code;
    }

    /** The new password is set with the accepted code; back to where the user came from. */
    @Override
    protected void onVerified() {
        finish();
    }
}
