package com.brarano.app.ui.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * In-call hint about camera/microphone use, one text for hosts and one for users. Once closed
 * by a tap it stays hidden until {@link #setHided(boolean)} resets it.
 */
public class McNewPermissonView extends TextView {

    private boolean hided;

    public McNewPermissonView(Context context) {
        this(context, null);
    }

    public McNewPermissonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hided = true;
                setVisibility(GONE);
            }
        });
    }

    public void setHided(boolean hided) {
        this.hided = hided;
        if (hided) {
            setVisibility(GONE);
        }
    }

    public void showForHost() {
        if (!hided) {
            setVisibility(VISIBLE);
        }
    }

    public void showForUser() {
        if (!hided) {
            setVisibility(VISIBLE);
        }
    }
}
