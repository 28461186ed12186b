/*
 * Fills one grid page of the emoji panel with TextView cells; every page has cellsPerPage cells,
 * and the last is always the delete key. Because each page gives one slot to that key, page p
 * starts at emoji index p × (cellsPerPage − 1). getView and getItem both go through getExpression.
 */
package com.brarano.app.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One page of the emoji panel: cellsPerPage - 1 emoji of the page followed by a delete cell. Cells
 * past the end of the list stay empty. getExpression gives null for the delete cell and "" for an
 * empty cell.
 */
public class ExpressionGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> emojis;
    private final int page;
    private final int cellsPerPage;

    public ExpressionGridAdapter(Context context, List<String> emojis, int page, int cellsPerPage, int pageCount) {
        this.context = context;
        this.emojis = emojis;
        this.page = page;
        this.cellsPerPage = cellsPerPage;
    }

    public String getExpression(int position) {
        if (position == cellsPerPage - 1) {
            return null;
        }
        // With cellsPerPage 21, page 2 position 3 maps to index 2 × 20 + 3 = 43.
        int index = page * (cellsPerPage - 1) + position;
        // A null list or an index past the end yields an empty cell rather than an exception.
        return emojis != null && index < emojis.size() ? emojis.get(index) : "";
    }

    @Override
    public int getCount() {
        return cellsPerPage;
    }

    @Override
    public Object getItem(int position) {
        return getExpression(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is a TextView; otherwise it builds a new cell.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // The cell height is 40dp converted to pixels by the screen density, e.g. 120 px at
        // density 3.0.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        cell.setGravity(Gravity.CENTER);
        String expression = getExpression(position);
        // The delete cell (null) shows the erase-to-the-left symbol.
        cell.setText(expression == null ? "\u232B" : expression);
        return cell;
    }
}
