/*
 * Lets the user enter an invite code to bind, and copy or share their own invite code, reading all
 * of it from the VideoGameManager singleton. Clicks on back, confirm, copy and share all reach
 * onViewClicked, which branches on the view id. updateInviteCode locks the input and the confirm
 * button once the stored info already holds an invite code. It runs on every resume, and again
 * when the manager posts event 120, or event 121 with result 0, delivered on the main thread
 * through EventBus.
 */
package com.brarano.app.ui.videogame;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.common.AppLog;
import com.brarano.app.core.MeowApp;
import com.brarano.app.util.StringUtils;
import com.brarano.app.util.ToastUtils;
import com.brarano.app.logic.model.ShareInfo;
import com.brarano.app.logic.model.response.InviteCodeModel;
import com.brarano.app.logic.videogame.MatchStateManager;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.base.BaseActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoExChangeCodeActivity extends BaseActivity {


    /**
     * These fields are filled by VideoExChangeCodeActivity_ViewBinding through direct field
     * access, so they must stay non-private.
     */
    @BindView(R.id.titleLine)
    View titleLine;
    @BindView(R.id.tvMobileNumber)
    TextView tvMobileNumber;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.tvCodeTitle)
    TextView tvCodeTitle;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.ivCopy)
    ImageView ivCopy;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.btnRight)
    ImageButton btnRight;
    @BindView(R.id.right_text_button)
    TextView tvRight;
    @BindView(R.id.btn_back)
    ImageButton btnBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_exchange_code;
    }

    @Override
    protected boolean registerEventBus() {
        // Returning true opts this activity in to EventBus registration, which the two @Subscribe
        // handlers below depend on.
        return true;
    }

    @OnClick({R.id.btn_back, R.id.btnOk, R.id.ivCopy, R.id.ivShare})
    public void onViewClicked(View view) {
        // Read once before the switch; copy and share silently do nothing while it is null.
        InviteCodeModel.Info info = VideoGameManager.getInstance().getMyInviteInfo();
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btnOk:
                // Only non-empty text is sent; the field and button are relocked only later, when
                // an event triggers updateInviteCode.
                String code = this.etCode.getText().toString();
                if (code != null && code.length() > 0) {
                    VideoGameManager.getInstance().requestBindInviteCode(code);
                }
                break;
            case R.id.ivCopy:
                if (info != null) {
                    ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Appending "" turns the code into a String whatever its type, so a null code
                    // would be copied as the text "null".
                    clipboard.setText(VideoGameManager.getInstance().getMyInviteCode() + "");
                    ToastUtils.show(R.string.copy_apply_code);
                }
                break;
            case R.id.ivShare:
                if (info != null) {
                    // The share title fills the format string with the user's invite code and then
                    // the info's card count, in that order.
                    String urlTitle = StringUtils.format(getResources().getString(R.string.apply_code_share_title),
                            VideoGameManager.getInstance().getMyInviteCode(), info.getCardCount());

                    ShareInfo shareInfo = new ShareInfo();

                    // The link carries MeowApp's user code rather than the invite code, and title
                    // and desc reuse the same text.
                    shareInfo.arguments = new HashMap<>();
                    shareInfo.arguments.put("link", "http://share.example/share/invite/index.html?ucode=" + MeowApp.getInstance().getUserCode());
                    shareInfo.arguments.put("title", urlTitle);
                    shareInfo.arguments.put("desc", urlTitle);

                    Navigator.openShare(shareInfo, this);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared title bar is reused; its right-hand text and image buttons are hidden on this
        // screen.
        titleText.setText(R.string.apply_code);
        tvRight.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the lock on the field in step with the manager's
        // current info.
        this.updateInviteCode();
    }

    private void updateInviteCode() {
        InviteCodeModel.Info info = VideoGameManager.getInstance().getMyInviteInfo();
        // With null info nothing changes, so the views keep their previous enabled state; a
        // non-empty stored code is shown and locked, while an empty one re-enables input.
        if (info != null) {
            if (info.getInviteCode() != null && info.getInviteCode().length() > 0) {
                this.etCode.setText("" + info.getInviteCode());
                this.etCode.setEnabled(false);
                this.btnOk.setEnabled(false);

            } else {
                this.etCode.setEnabled(true);
                this.btnOk.setEnabled(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(VideoGameManager.GameEvent event) {
        AppLog.d("onVideoGameMgrEvent");
        // Null events and negative codes are ignored.
        if (event == null || event.getWhat() < 0) {
            return;
        }

        switch (event.getWhat()) {

            // Event 120 always refreshes; event 121 refreshes only when its result is 0, and any
            // other result leaves the screen as it is.
            case 120:
                this.updateInviteCode();
                break;
            case 121:
                if (event.getResult() == 0) {

                    this.updateInviteCode();
                }
                break;
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileMgrEvent(MatchStateManager.UserProfileEvent event) {
        AppLog.d("onUserProfileMgrEvent");
        if (event == null || event.getWhat() < 0) {
            return;
        }

        // Apart from logging, this handler has no effect on the screen.
        event.getWhat();
    }
}
