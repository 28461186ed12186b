/*
 * Shows six code boxes for a phone verification step and either asks for a new code or submits the
 * entered one through AuthManager. setParams stores the flow type, request code, area code and
 * number, and it works whether or not the view exists yet. onCreateView wires the boxes so that
 * typing moves focus forward, delete in an empty box moves it back, and every edit re-checks the
 * continue button. Results arrive over EventBus: tick events drive a resend countdown, an auth
 * event of type 9 reports the confirmation, and outcomes are passed on as a
 * VerifyCodeConfirmedEvent or, on back, a VerifyCodeBackEvent, each carrying requestCode.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.logic.AuthManager;
import com.brarano.app.logic.stat.EventLogger;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.model.VerifyCodeBackEvent;
import com.brarano.app.ui.model.VerifyCodeConfirmedEvent;
import com.brarano.app.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VerifyCodeFragment extends BaseFragment {

    @BindView(R.id.tips)
    TextView tips;

    @BindView(R.id.etCode1)
    EditText etCode1;

    @BindView(R.id.etCode2)
    EditText etCode2;

    @BindView(R.id.etCode3)
    EditText etCode3;

    @BindView(R.id.etCode4)
    EditText etCode4;

    @BindView(R.id.etCode5)
    EditText etCode5;

    @BindView(R.id.etCode6)
    EditText etCode6;

    @BindView(R.id.tvErrorInfo)
    TextView tvErrorInfo;

    @BindView(R.id.btn_continue)
    Button btnContinue;

    @BindView(R.id.lodingView)
    RelativeLayout lodingView;

    @BindView(R.id.btn_back)
    ImageButton btnBack;

    /**
     * Only "signup" and "find_pwd" are checked. They select the auth type, the logging and the
     * activity class that getActivity is cast to, and any other value falls through to the
     * defaults in onClick.
     */
    private String type;
    private String areaCode;
    private String phoneNumber;

    /**
     * Copied into every event this fragment posts, so the receiver can tell which verification
     * step answered.
     */
    private int requestCode;

    /**
     * newInstance calls this before any view exists, when tips is still null, so the text is set
     * again in onCreateView from the stored phoneNumber. A later call on a live fragment updates
     * the tip at once.
     */
    public void setParams(String tp, int requestCode, String ac, String pn) {
        this.type = tp;
        this.requestCode = requestCode;

        this.phoneNumber = pn;
        this.areaCode = ac;
        if (tips != null) {
            // Only the phone number goes into the tip. The area code is kept solely for the resend
            // request.
            tips.setText(StringUtils.format(getResources().getString(R.string.enter_code_tips), new Object[]{phoneNumber}));
        }
    }

    public static VerifyCodeFragment newInstance(String tp, int requestCode, String ac, String pn) {

        VerifyCodeFragment codeFragment = new VerifyCodeFragment();
        codeFragment.setParams(tp, requestCode, ac, pn);
        return codeFragment;
    }

    @Override
    protected boolean shouldShowTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, because the fragment
        // manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_signup_code, container, false);
        ButterKnife.bind(this, view);

        lodingView.setVisibility(View.GONE);

        // Focus starts in the first box, where the forward chain of focus begins.
        etCode1.requestFocus();

        bindCodeInputs();
        // This repeats the text from setParams because tips was unbound when newInstance set the
        // parameters.
        tips.setText(StringUtils.format(getResources().getString(R.string.enter_code_tips), new Object[]{phoneNumber}));

        return view;
    }

    private void bindCodeInputs() {

        // Each watcher re-checks the button with the stored countdown, so an edit keeps the resend
        // timer label, and once its own box is non-empty it moves focus to the next box, giving
        // the chain 1 to 6.
        etCode1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButton(countdown);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only this box's own length is tested, so a box that already has text moves focus
                // forward again on any further edit.
                if (s.length() >= 1) {
                    etCode2.requestFocus();
                }
            }
        });

        etCode2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButton(countdown);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) {
                    etCode3.requestFocus();
                }
            }
        });

        etCode3.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButton(countdown);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) {
                    etCode4.requestFocus();
                }
            }
        });

        etCode4.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButton(countdown);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) {
                    etCode5.requestFocus();
                }
            }
        });

        etCode5.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButton(countdown);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 1) {
                    etCode6.requestFocus();
                }
            }
        });

        // The last box moves focus nowhere, but its edits re-check the button as the others do.
        etCode6.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButton(countdown);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Delete in an empty box moves focus to the previous one. Returning false lets the key
        // event continue, so delete still erases text in a box that has some. The action is not
        // checked, so both the press and the release of delete run this test. The first box has no
        // such listener because there is nothing before it.
        etCode6.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if (etCode6.getText().length() == 0) {
                        etCode5.requestFocus();
                    }
                }

                return false;
            }
        });

        etCode5.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if (etCode5.getText().length() == 0) {
                        etCode4.requestFocus();
                    }
                }

                return false;
            }
        });

        etCode4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if (etCode4.getText().length() == 0) {
                        etCode3.requestFocus();
                    }
                }

                return false;
            }
        });

        etCode3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if (etCode3.getText().length() == 0) {
                        etCode2.requestFocus();
                    }
                }

                return false;
            }
        });

        etCode2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    if (etCode2.getText().length() == 0) {
                        etCode1.requestFocus();
                    }
                }

                return false;
            }
        });
    }

    /**
     * Holds the last value from onRecvTick, so the text watchers can redraw the button without a
     * new tick. It starts at 0, which means resend is enabled until the first tick arrives.
     */
    int countdown = 0;

    /**
     * Continue mode applies when the joined code has at least 6 characters; otherwise the button
     * shows resend. For example, with five boxes filled and count 30 it reads the resend text plus
     * " 30" and is disabled. With count 0 it shows the plain resend text and is enabled. With all
     * six filled it shows continue whatever the count.
     */
    private void updateButton(int count) {
        if (!TextUtils.isEmpty(getCode()) && (getCode() == null || getCode().length() >= 6)) {

            btnContinue.setText(R.string.btn_continue);
            btnContinue.setEnabled(true);

        } else {
            String text = "";

            if (count > 0) {
                text = getResources().getString(R.string.send_code_again) + " " + count;
                btnContinue.setEnabled(false);
            } else {
                text = getResources().getString(R.string.send_code_again);
                btnContinue.setEnabled(true);
            }

            btnContinue.setText(text);
        }
    }

    @OnClick({R.id.btn_continue, R.id.btn_back})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_continue:
                // The button is disabled at once against double taps. Only a later updateButton
                // call, from an edit or a tick, enables it again.
                btnContinue.setEnabled(false);
                // A code shorter than six characters means the button was showing resend, so a
                // new code is requested instead of checking one.
                if (getCode().length() < 6) {
                    // Signup is the default, so a type other than "find_pwd" requests a signup
                    // code. Only the "signup" type logs an event.
                    String authType = AuthManager.TYPE_SIGNUP;
                    if ("signup".equals(type)) {
                        EventLogger.getInstance().logEvent(getActivity(), "注册验证码提交确认");
                        authType = AuthManager.TYPE_SIGNUP;
                    } else if ("find_pwd".equals(type)) {
                        authType = AuthManager.TYPE_FIND_PWD;
                    }

                    tvErrorInfo.setText("");
                    lodingView.setVisibility(View.VISIBLE);
                    // The result of this request reaches onLogicCallBack only as an AuthEvent,
                    // which hides the loading view.
                    AuthManager.getInstance().requestVerifyCode(areaCode, phoneNumber, authType);

                    //再次发送验证码
                } else {
                    // The casts below require the hosting activity to match the type, or they
                    // throw ClassCastException. For any other type the encrypted values are sent
                    // as empty strings.
                    String authCode = getCode();

                    String encryptedPhoneNumber = "";
                    String encryptedPassword = "";

                    if ("signup".equals(type)) {
                        encryptedPhoneNumber = ((SignUpActivity) getActivity()).getEncryptedPhoneNumber();
                        encryptedPassword = ((SignUpActivity) getActivity()).getEncryptedPassword();

                    } else if ("find_pwd".equals(type)) {
                        encryptedPhoneNumber = ((FindPasswordActivity) getActivity()).getEncryptedPhoneNumber();
                        encryptedPassword = ((FindPasswordActivity) getActivity()).getEncryptedPassword();
                    }

                    tvErrorInfo.setText("");
                    lodingView.setVisibility(View.VISIBLE);

                    // The outcome comes back as an AuthEvent of type 9, handled in
                    // onLogicCallBack.
                    AuthManager.getInstance().confirmVerifyCode(encryptedPhoneNumber, encryptedPassword, authCode);
                }

                break;

            case R.id.btn_back:
                // The fragment does not leave the screen itself. Whatever receives this event acts
                // on the requestCode it carries.
                VerifyCodeBackEvent event = new VerifyCodeBackEvent();
                event.value = requestCode;
                EventBus.getDefault().post(event);
                break;
        }
    }

    /**
     * The box texts are joined in order, and empty boxes add nothing, so only the total length
     * counts. For example, "1", "", "3", "4", "5", "6" gives "13456", which has 5 characters and
     * so stays in resend mode.
     */
    private String getCode() {
        StringBuilder stringBuilder = new StringBuilder();
        return stringBuilder.append(etCode1.getText().toString())
                .append(etCode2.getText().toString())
                .append(etCode3.getText().toString())
                .append(etCode4.getText().toString())
                .append(etCode5.getText().toString())
                .append(etCode6.getText().toString()).toString();
    }

    /**
     * Every AuthEvent hides the loading view, but only type 9 is handled. On success the
     * requestCode is posted as a VerifyCodeConfirmedEvent; otherwise the server message is shown.
     */
    @Subscribe
    public void onLogicCallBack(AuthManager.AuthEvent e) {
        lodingView.setVisibility(View.GONE);
        if (e.getType() == 9) {
            if (e.getResultCode() == 0) {

                // For password recovery the code is handed to the activity before the event is
                // posted, so the receiver can read it.
                if ("find_pwd".equals(type)) {
                    ((FindPasswordActivity) getActivity()).setVerifyCode(getCode());
                }

                VerifyCodeConfirmedEvent event = new VerifyCodeConfirmedEvent();
                event.value = requestCode;

                EventBus.getDefault().post(event);
                tvErrorInfo.setText("");

            } else {
                // Only the message is shown. The button stays disabled until an edit or a tick
                // calls updateButton.
                tvErrorInfo.setText(e.errorMsg);
                tvErrorInfo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe
    public void onRecvTick(AuthManager.TickEvent tickEvent) {
        // The value is stored so that text watchers triggered later keep the same countdown label.
        countdown = tickEvent.getCountdown();
        updateButton(tickEvent.getCountdown());
    }

}
