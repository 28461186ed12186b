/*
 * Subclasses feed the list and must call updateList after every refresh or load, whether it worked
 * or not. updateList is the only place that clears the load-more guard and stops the refresh
 * spinner. onCreate shows the spinner and starts the first refresh itself; later refreshes come
 * from the pull gesture.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarano.app.R;
import com.brarano.app.ui.adapter.VGRecordListBaseAdapter;
import com.brarano.app.ui.base.BaseActivity;

/**
 * Base of the record-list screens: a titled list with pull-to-refresh, loading more when the end
 * is reached, and an empty hint. Subclasses supply the adapter and the data calls and call
 * {@link #updateList()} when their data changed.
 */
public abstract class VGRecordListBaseActivity extends BaseActivity {

    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private TextView tvEmpty;
    private VGRecordListBaseAdapter adapter;
    /**
     * Set when a load-more starts and cleared only by updateList, so scrolling cannot start a
     * second load in the meantime.
     */
    private boolean loadingMore;

    protected abstract VGRecordListBaseAdapter createAdapter();

    protected abstract void refreshData();

    protected abstract void loadMoreData();

    protected abstract boolean hasMoreData();

    protected abstract boolean isDataEmpty();

    protected abstract int getTitleResId();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vg_record_list;
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText(getTitleResId());
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = findViewById(R.id.tv_empty_text);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        recyclerView = findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // createAdapter and refreshData run inside super.onCreate, before a subclass's own
        // onCreate body continues, so they must not rely on state that body sets.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Only a downward scroll with the last item on screen triggers a load: with 20
                // items, index 19 must be visible.
                if (!loadingMore && dy > 0 && hasMoreData()
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadingMore = true;
                    loadMoreData();
                }
            }
        });
        // setRefreshing does not call the refresh listener, so the first load is started directly
        // on the next line.
        swipeRefresh.setRefreshing(true);
        refreshData();
    }

    /** Shows the current data: rebinds the list, ends refresh/load-more and toggles the empty hint. */
    protected void updateList() {
        loadingMore = false;
        swipeRefresh.setRefreshing(false);
        adapter.notifyDataSetChanged();
        // Evaluated after the rebind, so the hint follows the subclass's current data.
        tvEmpty.setVisibility(isDataEmpty() ? View.VISIBLE : View.GONE);
    }
}
