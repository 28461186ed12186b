package com.brarano.app.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Container of the permission hints on the host's own card; only shown or hidden. */
public class McPermissionsView extends FrameLayout {

    public McPermissionsView(Context context) {
        this(context, null);
    }

    public McPermissionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
