// A small stand-in for RollingTextView (com.yy.mobile.rollingtextview), which Maven Central does not serve.
// The rolling digit animation is not rebuilt: the new text simply replaces the old one.
package com.yy.mobile.rollingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RollingTextView extends TextView {

    public RollingTextView(Context context) {
        super(context);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
