/*
 * Replaces all children with one padded TextView per string, and the flow layout wraps them into
 * rows.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;

/** A wrapping row of text tags. */
public class TagView extends FlowLayout {

    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(String[] tags) {
        // Clearing happens before the null check, so a null array leaves the view empty.
        removeAllViews();
        if (tags == null) {
            return;
        }
        // One unit is 4 dp, or 12 px at density 3. Text gets two units of horizontal padding and
        // one vertical, and each margin is one unit.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        for (String tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag);
            view.setPadding(pad * 2, pad, pad * 2, pad);
            MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(pad, pad, pad, pad);
            addView(view, lp);
        }
    }
}
