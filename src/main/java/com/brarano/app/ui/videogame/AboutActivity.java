/*
 * Shows the app name with a fixed version label and opens the agreement or privacy page on tap;
 * the back button closes the screen.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.common.AppConstants;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;

public class AboutActivity extends BaseActivity {

    /**
     * onCreate writes to this view right after super.onCreate, so the binding must be complete by
     * then and layout_ui_about must contain tvVersion.
     */
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The label is the localized app name, a space, then "1.0.0", for example "Name 1.0.0".
        String version = ResourceUtils.getString(R.string.app_name) + " " + "1.0.0";
        String buildId = "";
        if (!TextUtils.isEmpty(buildId)) {
            version += "_";
        }
        tvVersion.setText(version);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_ui_about;
    }

    @OnClick(R.id.tvAgreement)
    public void tvAgreementOnClick() {
        Navigator.openWebPage(AppConstants.AGREEMENT_URL);
    }
    @OnClick(R.id.tvPrivacy)
    public void onClickPrivacy() {
        Navigator.openWebPage(AppConstants.PRIVACY_URL);
    }

    @OnClick(R.id.btn_back)
    public void onBack() {
        finish();
    }


    /**
     * Opts this screen into event bus registration handled by BaseActivity.
     */
    @Override
    protected boolean registerEventBus() {
        return true;
    }
}
