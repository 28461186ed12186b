/*
 * Shows one rank board through MeRankAdapter. refresh redraws the list and, while the board is
 * still empty, reposts itself on the main looper every POLL_MS, up to MAX_POLLS times. The empty
 * view appears only after polling has given up, so a board that is still loading shows a blank
 * list rather than the empty notice. onDestroyView cancels the pending refresh and drops the
 * adapter.
 */
package com.brarano.app.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarano.app.R;
import com.brarano.app.logic.videogame.RankManager;
import com.brarano.app.ui.adapter.MeRankAdapter;

/**
 * One rank board of the contribution screen: rank type 0 (normal) or 1 (rich) for period 1 day,
 * 2 week, 3 total. Each opening drops the boards read before; RankManager fetches a board on first
 * read and sends no event, so the list is re-read every half second until the board has arrived.
 */
public class MeRankListFragment extends Fragment {
    private static final long POLL_MS = 500;
    /**
     * 20 polls at 500 ms each give about ten seconds before an empty board is shown as empty.
     */
    private static final int MAX_POLLS = 20;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MeRankAdapter adapter;
    private View emptyView;
    private int polls;

    public static MeRankListFragment newInstance(int rankType, int period) {
        MeRankListFragment fragment = new MeRankListFragment();
        Bundle args = new Bundle();
        args.putInt("rank_type", rankType);
        args.putInt("period", period);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.h7_fragment_list, container, false);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // Cleared before the adapter is built, so the first read makes RankManager fetch the board
        // again.
        RankManager.getInstance().clearRankLists();
        // rank_type defaults to 0 and period to 1 when the arguments lack them.
        adapter = new MeRankAdapter(args.getInt("rank_type"), args.getInt("period", 1));
        RecyclerView recyclerView = view.findViewById(R.id.h7_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        emptyView = view.findViewById(R.id.h7_empty);
        // Reset because a view that is created again for the same fragment starts a new round of
        // polls.
        polls = 0;
        refresh.run();
        return view;
    }

    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            // Covers a refresh that runs after onDestroyView has dropped the adapter.
            if (adapter == null) {
                return;
            }
            adapter.notifyDataSetChanged();
            boolean empty = adapter.getItemCount() == 0;
            // For an empty board, the runs with polls from 0 to 19 keep the empty view hidden and
            // repost. On the 21st run polls is 20, so the empty view shows and nothing is
            // reposted.
            emptyView.setVisibility(empty && polls >= MAX_POLLS ? View.VISIBLE : View.GONE);
            if (empty && polls++ < MAX_POLLS) {
                handler.postDelayed(this, POLL_MS);
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Removes the pending refresh so that it cannot run against views that are gone.
        handler.removeCallbacks(refresh);
        adapter = null;
        super.onDestroyView();
    }
}
