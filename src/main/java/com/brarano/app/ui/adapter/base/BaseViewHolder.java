package com.brarano.app.ui.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/** A holder that binds its views with ButterKnife and fills them from one item. */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    protected void bindViews(View root) {
        ButterKnife.bind(this, root);
    }

    public View getItemView() {
        return itemView;
    }

    public abstract void bindData(T data, int position);
}
