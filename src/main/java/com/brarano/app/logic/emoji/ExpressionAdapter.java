package com.brarano.app.logic.emoji;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.GridView;

/** Ties the emoji panel's grid and its adapter to a page size. */
public class ExpressionAdapter implements ExpressionPanelCallback {
    private final Context context;
    private final int pageSize;
    private final GridView grid;
    private final BaseAdapter adapter;

    public ExpressionAdapter(Context context, int pageSize, GridView grid, BaseAdapter adapter) {
        this.context = context;
        this.pageSize = pageSize;
        this.grid = grid;
        this.adapter = adapter;
    }
}
