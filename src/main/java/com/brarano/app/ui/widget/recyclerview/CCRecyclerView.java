/*
 * Adds nothing to RecyclerView; the two-argument constructor lets layout XML inflate it with
 * attributes.
 */
package com.brarano.app.ui.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** The app's RecyclerView, inflatable from layouts. */
public class CCRecyclerView extends RecyclerView {

    public CCRecyclerView(Context context) {
        super(context);
    }

    public CCRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
