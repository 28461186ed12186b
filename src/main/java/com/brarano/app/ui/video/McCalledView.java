/*
 * Builds the incoming-call panel in code and lets the call screen fill, update and close it. show,
 * reached directly or through setCallInfo, writes the caller's name, avatar and notice, clears the
 * countdown, re-enables the accept button and makes the panel visible. setCountDownText and
 * setTime then update the countdown line, and stop disables the button and hides the panel. The
 * virtual-call flag is only stored and read back here.
 */
package com.brarano.app.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.videogame.VideoGameManager;
import com.brarano.app.logic.videogame.model.GameInfo;

/**
 * Incoming-call panel: the caller's avatar, name and notice, a countdown line and an accept button
 * that reports to the {@link OnAcceptListener}.
 */
public class McCalledView extends LinearLayout {

    public interface OnAcceptListener {
        void onAccept();
    }

    private final ImageView ivAvatar;
    private final TextView tvName;
    private final TextView tvNotice;
    private final TextView tvCountDown;
    private final Button btnAccept;
    private OnAcceptListener listener;
    private boolean virtualCall;

    public McCalledView(Context context) {
        this(context, null);
    }

    public McCalledView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        ivAvatar = new ImageView(context);
        // The avatar is an 80dp square, for example 240px at density 3.0.
        int size = (int) (80 * context.getResources().getDisplayMetrics().density);
        addView(ivAvatar, new LayoutParams(size, size));
        tvName = new TextView(context);
        addView(tvName);
        tvNotice = new TextView(context);
        addView(tvNotice);
        tvCountDown = new TextView(context);
        addView(tvCountDown);
        btnAccept = new Button(context);
        btnAccept.setText(android.R.string.ok);
        // Accept taps go to the listener set with setListener and are ignored while none is set.
        btnAccept.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAccept();
                }
            }
        });
        addView(btnAccept);
    }

    public void setListener(OnAcceptListener listener) {
        this.listener = listener;
    }

    /** Fills the panel for an incoming call and shows it. */
    public void setCallInfo(GameInfo user, VideoGameManager.CallSettings settings, boolean isMatch) {
        show(user, settings);
    }

    public void show(GameInfo user, VideoGameManager.CallSettings settings) {
        // A null user clears the name and loads no avatar; a null settings clears the notice.
        if (user != null) {
            tvName.setText(user.getNickName());
            ImageLoader.getInstance().loadAvatar(ivAvatar, user.getAvatar());
        } else {
            tvName.setText(null);
        }
        tvNotice.setText(settings != null ? settings.getNotice() : null);
        // The countdown text is reset and the button re-enabled because an earlier stop disabled
        // it and may have left old countdown text behind.
        tvCountDown.setText(null);
        btnAccept.setEnabled(true);
        setVisibility(VISIBLE);
    }

    public void setVirtualCall(boolean virtualCall) {
        this.virtualCall = virtualCall;
    }

    public boolean isVirtualCall() {
        return virtualCall;
    }

    public void setCountDownText(String text) {
        tvCountDown.setText(text);
    }

    public void setTime(String text) {
        // Writes the same line as setCountDownText.
        tvCountDown.setText(text);
    }

    /** Stops taking answers (the call was accepted or ended) and hides the panel. */
    public void stop() {
        // Disabling the button keeps it from firing until the next show re-enables it.
        btnAccept.setEnabled(false);
        hide();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isShowing() {
        // Visibility alone decides, so INVISIBLE reads as not showing.
        return getVisibility() == VISIBLE;
    }
}
