/*
 * Collects an account string typed twice. When both entries are non-blank and equal, it finishes
 * and posts the account on the default EventBus as a PaypalBindEvent; otherwise it shows a tip and
 * stays open.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;
import com.brarano.app.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class BindPaypalActivity extends BaseActivity {


    @BindView(R.id.etPaypal)
    EditText etPaypal;
    @BindView(R.id.etPaypal1)
    EditText etPaypal1;

    @OnClick(R.id.ivClose)
    void onIvCloseClick() {
        finish();
    }

    @OnClick(R.id.btnOk)
    void onBtnOkClick() {
        String account = etPaypal.getText().toString();
        String confirmation = etPaypal1.getText().toString();

        // The comparison is exact: "a@x" and "a@x " differ, so a trailing space fails the match.
        if(StringUtils.isBlank(account) || StringUtils.isBlank(confirmation) || !account.equals(confirmation)) {
            ToastUtils.show(R.string.bind_paypal_tip);
        } else {
            finish();
            EventBus.getDefault().post(new PaypalBindEvent(account));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_paypal;
    }

    /**
     * Carries the confirmed account to subscribers, posted after finish has already been called.
     */
    public static class PaypalBindEvent {

        private String account;

        public String getAccount() {
            return account;
        }

        public PaypalBindEvent(String account) {
            this.account = account;
        }
    }
}
