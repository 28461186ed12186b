package com.brarano.app.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** One-line hint of the in-call small games ("pick a number", "pick a punishment"). */
public class McGameTipView extends TextView {

    public McGameTipView(Context context) {
        this(context, null);
    }

    public McGameTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(String tip) {
        setText(tip);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
