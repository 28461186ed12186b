/*
 * Builds its rows in code: a line of the player's dice faces, a count picker, a point picker, and
 * a button whose listener the caller supplies. Each picker's minus and plus buttons call change,
 * which clamps the count to 1..maxCount and the point to 1..6 and then redraws both values.
 * setSource sets maxCount from the dice array, and getNumValue returns the current pair for the
 * caller's click handler.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The dice guess panel: the player's own dice, a count and a point picker, and the call button
 * ("jiao dian") whose click sends the picked {count, point}.
 */
public class TouziViewOperate extends LinearLayout {

    private final TextView diceView;
    private final TextView countView;
    private final TextView pointView;
    private final Button callButton;
    /**
     * count stays within 1..maxCount; maxCount is 10 until setSource receives a non-null dice
     * array.
     */
    private int count = 1;
    /**
     * point must stay in 1..6 because refresh indexes FACES with point - 1.
     */
    private int point = 1;
    private int maxCount = 10;

    public TouziViewOperate(Context context) {
        this(context, null);
    }

    public TouziViewOperate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        diceView = new TextView(context);
        diceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        diceView.setTextColor(Color.WHITE);
        addView(diceView);
        // The -1 and 1 tags route each picker's buttons to count or point in change.
        countView = addPicker(context, -1);
        pointView = addPicker(context, 1);
        callButton = new Button(context);
        callButton.setText("OK");
        addView(callButton);
        // This call must follow the creation of both pickers, because refresh writes to both value
        // views.
        refresh();
    }

    /** A row "-  value  +"; which = -1 for the count, 1 for the point. */
    private TextView addPicker(Context context, final int which) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        Button minus = new Button(context);
        minus.setText("-");
        TextView value = new TextView(context);
        value.setTextColor(Color.WHITE);
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        value.setGravity(Gravity.CENTER);
        Button plus = new Button(context);
        plus.setText("+");
        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change(which, -1);
            }
        });
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change(which, 1);
            }
        });
        row.addView(minus);
        // The value view has a fixed width of 60 dp, so the row's width does not depend on the
        // digits shown.
        row.addView(value, new LayoutParams((int) (60 * getResources().getDisplayMetrics().density), LayoutParams.WRAP_CONTENT));
        row.addView(plus);
        addView(row);
        return value;
    }

    private void change(int which, int delta) {
        if (which < 0) {
            // With maxCount 10, plus at 10 leaves 10, and minus at 1 leaves 1.
            count = Math.max(1, Math.min(maxCount, count + delta));
        } else {
            point = Math.max(1, Math.min(6, point + delta));
        }
        refresh();
    }

    private void refresh() {
        countView.setText(String.valueOf(count));
        pointView.setText(TouziResultView.FACES[point - 1]);
    }

    /** Shows the player's own dice; both players hold as many, so a guess counts up to twice that. */
    public void setSource(Integer[] dice) {
        StringBuilder sb = new StringBuilder();
        if (dice != null) {
            for (Integer v : dice) {
                sb.append(v != null && v >= 1 && v <= 6 ? TouziResultView.FACES[v - 1] : "?");
            }
            // Five dice give a maxCount of 10, and an empty array still gives 1, so the count
            // range is never empty.
            maxCount = Math.max(1, dice.length * 2);
        }
        // A null array shows an empty line and keeps the previous maxCount.
        diceView.setText(sb);
        // A count above the new limit is lowered: 8 becomes 6 when three dice arrive.
        count = Math.min(count, maxCount);
        refresh();
    }

    public void setJiaoDianOnClick(OnClickListener listener) {
        callButton.setOnClickListener(listener);
    }

    /** The picked guess as {count, point}. */
    public int[] getNumValue() {
        // Returns a new array on each call.
        return new int[]{count, point};
    }
}
