/*
 * Draws count circles in a row centred in the view, filling the one at index current with the
 * darker paint. setPages sets both values and redraws. Radius and separation are kept in dp and
 * converted to pixels on each draw.
 */
package com.brarano.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A row of small circles, one per page of a ViewFlow; the current page's circle is filled. */
public class CircleFlowIndicator extends View {

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius = 4f;
    private float separation = 4f;
    private int count;
    private int current;

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        activePaint.setColor(Color.DKGRAY);
        inactivePaint.setColor(Color.LTGRAY);
    }

    /** Radius in dp. */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    /** Space between two circles in dp. */
    public void setSelfSeparation(float separation) {
        this.separation = separation;
        invalidate();
    }

    void setPages(int count, int current) {
        this.count = count;
        this.current = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Zero or one page draws nothing at all.
        if (count <= 1) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float r = radius * density;
        float step = 2 * r + separation * density;
        // At density 2 with the defaults, r = 8 and step = 16 + 8 = 24, and three pages give total
        // = 48 + 16 = 64 px.
        float total = count * 2 * r + (count - 1) * separation * density;
        // x is the first circle's centre, one radius in from the left edge of the centred row; for
        // width 100 and total 64 that is 18 + 8 = 26.
        float x = (getWidth() - total) / 2f + r;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * step, y, r, i == current ? activePaint : inactivePaint);
        }
    }
}
