/*
 * Lists the followed users through FriendListAdapter in its "normal" mode. StickyHeaderDecoration
 * draws section headers taken from the same adapter. The fragment asks FollowManager to reload the
 * list when its view is created, and redraws the list when a FollowManager.RelationEvent arrives
 * on the main thread.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.brarano.app.R;
import com.brarano.app.logic.FollowManager;
import com.brarano.app.ui.adapter.FriendListAdapter;
import com.brarano.app.ui.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The friends tab of the call history: the followed users, grouped by initial; a tap calls one. */
public class FriendListFragment extends BaseFragment {
    private FriendListAdapter adapter;
    private View emptyView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.h7_fragment_list, container, false);
        adapter = new FriendListAdapter();
        adapter.setMode("normal");
        RecyclerView recyclerView = view.findViewById(R.id.h7_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The decoration reads its headers from the adapter itself, so it must wrap the same
        // adapter instance the RecyclerView shows.
        recyclerView.addItemDecoration(new StickyHeaderDecoration(adapter));
        emptyView = view.findViewById(R.id.h7_empty);
        // The empty view is set from what the adapter holds right now; onRelationEvent updates it
        // again when relations change.
        FollowManager.getInstance().reloadList(0);
        updateEmptyView();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelationEvent(FollowManager.RelationEvent event) {
        // adapter stays null until the first onCreateView, so an event that comes earlier is
        // ignored.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }

    private void updateEmptyView() {
        // Needs both adapter and emptyView, so it may only run after onCreateView has set them.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
