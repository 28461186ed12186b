/*
 * Shows GameListManager's game list in a vertical list, with an empty view whenever the adapter
 * has no items. While its view exists it is registered as a GameListListener. Each
 * onGameListChanged ends the refresh indicators, redraws the list, calls requestUpdate and
 * re-checks the empty view. Count events from UserCountManager also redraw the list. Pull-down
 * refresh is turned off, and load-more always reports that there is no more data.
 */
package com.brarano.app.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.R;
import com.brarano.app.logic.UserCountManager;
import com.brarano.app.logic.videogame.GameListManager;
import com.brarano.app.ui.adapter.DynamicAdapter;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.widget.ColorDividerDecoration;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.RefreshHeaderHolder;
import com.brarano.app.util.DensityUtils;
import com.brarano.app.util.ResourceUtils;

import org.greenrobot.eventbus.Subscribe;

public class DynamicFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, GameListManager.GameListListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    private DynamicAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dynamic_fragment, container, false);
        ButterKnife.bind(this, view);
        adapter = new DynamicAdapter(getActivity());
        // A transparent color, so the divider only adds space between rows.
        recyclerView.addItemDecoration(new ColorDividerDecoration(ContextCompat.getColor(getActivity(), R.color.transparent), 1, DensityUtils.dp2px(5.0f)));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(getActivity()));
        initRefreshLayout();
        // Registered on every view creation and removed when the view is destroyed, as
        // onGameListChanged touches views.
        GameListManager.getInstance().addListener(this);
        // The request is made after addListener, so a reply cannot arrive before this fragment is
        // listening.
        GameListManager.getInstance().requestGameList();
        // Sets the first empty-view state from whatever the adapter already holds.
        updateEmptyView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        GameListManager.getInstance().removeListener(this);
    }

    @Override
    protected boolean isUseLazyLoad() {
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is no more data to load.
        return false;
    }

    private void initRefreshLayout() {
        refreshLayout.setDelegate(this);

        RefreshHeaderHolder headerHolder = new RefreshHeaderHolder(getActivity(), true);
        headerHolder.setPullDownImageResource(R.drawable.refresh_anim_image_01);
        headerHolder.setRefreshingAnimResId(R.drawable.refresh_anim);
        headerHolder.setLoadingMoreAnimRes(R.drawable.refresh_anim);
        headerHolder.setRefreshingText(ResourceUtils.getString(R.string.pull_to_refresh_refreshing_label));
        headerHolder.setPullDistanceScale(0);
        refreshLayout.setRefreshViewHolder(headerHolder);
        refreshLayout.setPullDownRefreshEnable(false);

    }


    @Override
    public void onGameListChanged(int errno) {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        adapter.notifyDataSetChanged();
        GameListManager.getInstance().requestUpdate();
        updateEmptyView();
    }

    @Subscribe
    public void onRecvCount(UserCountManager.UserCountEvent ev) {

        // Types 167, 159 and 162 redraw the list. Any other type only re-checks the empty view.
        if (ev.getType() == 167) {
            adapter.notifyDataSetChanged();
        } else if (ev.getType() == 159 || ev.getType() == 162) {
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        // Guards against an event arriving before onCreateView has created the adapter.
        if (adapter == null)
            return;
        if (adapter.getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }


}
