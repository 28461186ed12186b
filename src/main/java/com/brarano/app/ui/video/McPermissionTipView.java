package com.brarano.app.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Hint bar on the host's own card (e.g. "allow the app to run locked in the background") with an
 * action label. The type tells which hint it is.
 */
public class McPermissionTipView extends LinearLayout {

    private final TextView tvTip;
    private final TextView tvAction;
    private int type;

    public McPermissionTipView(Context context) {
        this(context, null);
    }

    public McPermissionTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvTip = new TextView(context);
        addView(tvTip, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvAction = new TextView(context);
        addView(tvAction);
    }

    public void setTip(String tip, String action, int type) {
        this.type = type;
        tvTip.setText(tip);
        tvAction.setText(action);
    }

    public void setData(String tip, String action, int type) {
        setTip(tip, action, type);
    }

    public int getType() {
        return type;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
