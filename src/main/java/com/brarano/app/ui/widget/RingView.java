/*
 * Draws a stroked ring inside the largest centred square, starting at the top and going clockwise
 * with one arc per value. Arcs take colours from a repeating six-colour palette, and negative
 * values count as zero. With no data or a zero total, a grey full circle is drawn instead.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring chart: each value gets an arc of the circle in proportion to its share of the total. */
public class RingView extends View {

    private static final int[] COLORS = {0xFFFF6B6B, 0xFFFFB84D, 0xFF4DD0E1, 0xFF7E57C2, 0xFF66BB6A, 0xFF90A4AE};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int[] datas;

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setDatas(int[] datas) {
        this.datas = datas;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 8f;
        paint.setStrokeWidth(stroke);
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        // The oval is inset by half the stroke so the ring's outer edge meets the square: for a
        // 200 px square the stroke is 25 and the oval spans 12.5 to 187.5.
        oval.set(left, top, left + size - stroke, top + size - stroke);
        int total = 0;
        if (datas != null) {
            for (int value : datas) {
                total += Math.max(0, value);
            }
        }
        if (total == 0) {
            paint.setColor(0xFFE0E0E0);
            canvas.drawArc(oval, 0, 360, false, paint);
            return;
        }
        float start = -90f;
        for (int i = 0; i < datas.length; i++) {
            // Values 1, 1 and 2 give a total of 4 and sweeps of 90, 90 and 180 degrees.
            float sweep = 360f * Math.max(0, datas[i]) / total;
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
