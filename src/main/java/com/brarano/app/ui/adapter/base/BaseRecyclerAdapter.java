/*
 * Keeps its own copy of the item list, inflates the layout the subclass names for each view type,
 * and lets the subclass build the holder. Each item is passed with its position to the holder's
 * bindData.
 */
package com.brarano.app.ui.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over items of type T: subclasses name the item layout and create the holder. */
public abstract class BaseRecyclerAdapter<T, H extends BaseViewHolder> extends RecyclerView.Adapter<H> {
    private final List<T> data = new ArrayList<>();

    protected abstract int getLayoutId(int viewType);

    protected abstract H createHolder(View root, int viewType);

    /**
     * Replaces the contents with a copy of the list, with null meaning empty, then rebinds all
     * rows.
     */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createHolder(root, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(H holder, int position) {
        // This is a raw call, so the compiler does not check that the holder's bindData accepts T.
        holder.bindData(data.get(position), position);
    }
}
