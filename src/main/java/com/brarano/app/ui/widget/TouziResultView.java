package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One player's dice after the cup is opened. With a guess (count, point) given, the dice that count
 * for that point are highlighted; in wild mode ones count for any point.
 */
public class TouziResultView extends LinearLayout {

    static final String[] FACES = {"\u2680", "\u2681", "\u2682", "\u2683", "\u2684", "\u2685"};

    public TouziResultView(Context context) {
        super(context);
        init();
    }

    public TouziResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * @param dice   the dice values (1..6)
     * @param bottom the guess as {count, point}, or null to show the dice only
     * @param wild   whether ones count as any point
     */
    public void setResult(Integer[] dice, int[] bottom, boolean wild) {
        removeAllViews();
        if (dice == null) {
            return;
        }
        int point = bottom != null && bottom.length > 1 ? bottom[1] : 0;
        for (Integer value : dice) {
            int v = value == null ? 0 : value;
            TextView face = new TextView(getContext());
            face.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            face.setText(v >= 1 && v <= 6 ? FACES[v - 1] : "?");
            boolean counts = point > 0 && (v == point || (wild && v == 1));
            face.setTextColor(counts ? Color.YELLOW : point == 0 ? Color.WHITE : Color.GRAY);
            addView(face);
        }
    }
}
