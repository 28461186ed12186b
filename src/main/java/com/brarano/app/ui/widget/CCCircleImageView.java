/*
 * Subclasses the circleimageview library's CircleImageView, adding only the constructors used from
 * code and from layout inflation.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/** The app's round avatar view. */
public class CCCircleImageView extends CircleImageView {

    public CCCircleImageView(Context context) {
        super(context);
    }

    public CCCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
