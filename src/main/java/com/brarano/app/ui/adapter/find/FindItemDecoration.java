/*
 * Sets each card's offsets from its adapter position and the column count so the gaps in the grid
 * are even.
 */
package com.brarano.app.ui.adapter.find;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Even gaps between the cards of the find grid; the full-width empty row gets none. */
public class FindItemDecoration extends RecyclerView.ItemDecoration {
    private final FindAdapter adapter;
    private final int spanCount;

    public FindItemDecoration(FindAdapter adapter, int spanCount) {
        this.adapter = adapter;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos == RecyclerView.NO_POSITION || adapter == null || adapter.isEmptyView(pos)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int gap = (int) (4 * view.getResources().getDisplayMetrics().density);
        int column = pos % spanCount;
        // The left and right shares of each column add up to one gap between neighbours: with a 12
        // px gap and 3 columns, column 0 gets 12 and 4, column 1 gets 8 and 8, and column 2 gets 4
        // and 12.
        outRect.left = gap - column * gap / spanCount;
        outRect.right = (column + 1) * gap / spanCount;
        // Only the first row gets a top gap; every row gets one below.
        outRect.top = pos < spanCount ? gap : 0;
        outRect.bottom = gap;
    }
}
