/*
 * Adds space above the section header rows and the VIP row. It asks the adapter which item sits at
 * each child position.
 */
package com.brarano.app.ui.adapter.me;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Leaves a gap above each section header of the "Me" list. */
public class MeItemDecoration extends RecyclerView.ItemDecoration {
    private final MeAdapter adapter;

    public MeItemDecoration(MeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        MeListItem item = adapter.getItem(pos);
        // Eight density-independent pixels, truncated to whole pixels. At density 2.625 this is 21
        // px.
        int gap = (int) (8 * view.getResources().getDisplayMetrics().density);
        // Task rows, and views with no position, get a null item and so no gap.
        outRect.set(0, item instanceof MeHeaderItem || item instanceof VipItem ? gap : 0, 0, 0);
    }
}
