package com.brarano.app.ui.adapter.listener;

/** Click on a row of a list adapter, by adapter position. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
