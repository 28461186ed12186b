/*
 * Abstract grid page that shows the ranked games of one category (from getCategoryId) under an
 * optional banner, with pull-to-refresh and load-more. Refresh and load-more gestures call
 * GameRankManager's refreshRank or loadMoreRank for that category. The result comes back later as
 * a VideoGameListEvent on the main thread, which ends the refresh animation and reloads the
 * adapter from the manager's cached list and total. The banner is filled on lazy load and again
 * after each successful BannerEvent. Subclasses supply the span count and category id, and may
 * override the layout, the item decoration and the data hooks.
 */
package com.brarano.app.ui.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.brarano.app.R;
import com.brarano.app.image.ImageLoader;
import com.brarano.app.logic.http.bean.BannerData;
import com.brarano.app.logic.videogame.BannerManager;
import com.brarano.app.logic.videogame.GameRankManager;
import com.brarano.app.logic.videogame.model.GameInfo;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.adapter.find.FindAdapter;
import com.brarano.app.ui.adapter.find.FindItemDecoration;
import com.brarano.app.ui.base.BaseFragment;
import com.brarano.app.ui.widget.CustomGridLayoutManager;
import com.brarano.app.ui.widget.RefreshHeaderHolder;
import com.brarano.app.ui.widget.banner.BannerView;
import com.brarano.app.ui.widget.recyclerview.CCRecyclerView;
import com.brarano.app.util.ResourceUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFindFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.recycler_view)
    CCRecyclerView recyclerView;
    @BindView(R.id.bv_banner)
    BannerView bvBanner;
    /**
     * Created in initRecyclerView, so it is null until onCreateView runs; refreshList and the span
     * lookup check for that.
     */
    protected FindAdapter adapter;
    @BindView(R.id.refresh_layout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.ibToUp)
    ImageView ibToUp;

    private GridLayoutManager layoutManager;

    public FindAdapter getAdapter() {
        return adapter;
    }

    /**
     * Opts into the base class's lazy loading; onLazyLoad is where the banner gets its first fill.
     */
    @Override
    protected boolean isUseLazyLoad() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // The recycler must be set up before the refresh layout, since refreshLayout.beginRefreshing() below may
        // start a load whose result lands in the adapter.
        initRecyclerView();
        initRefreshLayout();
        return view;
    }

    protected int getLayoutId() {
        return R.layout.fragment_hot;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadBanner();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        requestData();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        loadMoreData();
        // The return value tells BGARefreshLayout whether more data exists. It is read right after
        // loadMoreRank is called, so it reflects the manager's state before the new page arrives.
        return hasMoreData();

    }

    protected void initRefreshLayout() {
        refreshLayout.setDelegate(this);

        RefreshHeaderHolder headerHolder = new RefreshHeaderHolder(getActivity(), true);
        headerHolder.setPullDownImageResource(R.drawable.refresh_anim_image_01);
        headerHolder.setRefreshingAnimResId(R.drawable.refresh_anim);
        headerHolder.setLoadingMoreAnimRes(R.drawable.refresh_anim);
        headerHolder.setRefreshingText(ResourceUtils.getString(R.string.pull_to_refresh_refreshing_label));
        headerHolder.setPullDistanceScale(0);
        refreshLayout.setRefreshViewHolder(headerHolder);
        // Starting a refresh here calls back into onBGARefreshLayoutBeginRefreshing and so
        // requestData. The first list load therefore happens when the view is created, not on lazy
        // load.
        refreshLayout.beginRefreshing();
    }

    protected abstract int getSpanCount();

    protected void initRecyclerView() {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is false only when the list is already at its top, so
                // the to-top button shows only once the user has scrolled down.
                if (!recyclerView.canScrollVertically(-1)) {
                    hideToTopButton();
                } else {
                    showToTopButton();

                }
            }
        });
        // Hidden at the start because a fresh list sits at its top and onScrolled has not fired
        // yet.
        hideToTopButton();
        adapter = new FindAdapter(getContext(), getSpanCount());
        layoutManager = new CustomGridLayoutManager(getActivity(), getSpanCount());
        // The adapter decides how many columns each item takes. For example, with a span count of
        // 2, an item reporting 2 fills a whole row and one reporting 1 takes half. While the
        // adapter is null each item takes one column.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter != null)
                    return adapter.getSpanSize(position);
                else
                    return 1;
            }
        });


        recyclerView.setLayoutManager(layoutManager);
        // createItemDecoration reads getAdapter(), so the adapter must already be assigned above.
        recyclerView.addItemDecoration(createItemDecoration());
        recyclerView.setAdapter(adapter);

    }

    /**
     * Ends both the refresh and the load-more states, because the same list event finishes either
     * kind of request.
     */
    protected void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.endRefreshing();
            refreshLayout.endLoadingMore();
        }
    }

    protected void hideToTopButton() {
        ibToUp.setVisibility(View.GONE);
    }

    protected void showToTopButton() {
        ibToUp.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.ibToUp)
    void onIbToUpClick() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    ///////////////////////////////////////////////////////////
    //接收各种网络的回调
    ///////////////////////////////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoGameMgrEvent(GameRankManager.VideoGameListEvent event) {
        // Negative codes are dropped. Only code 172 refreshes the list, and it does so for any
        // category, since refreshList reads this page's own category from the cache.
        if (event == null || event.getWhat() < 0)
            return;
        if (event.getWhat() == 172) {
            stopRefreshing();
            refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBannerEvent(BannerManager.BannerEvent event) {
        if (event == null || event.getWhat() < 0)
            return;
        // The banner reloads only for code 164 with result 0; other results leave the current
        // banner as it is.
        if (event.getWhat() == 164 && event.getResult() == 0) {
            loadBanner();
        }
    }

    protected void loadBanner() {

        if (bvBanner != null) {
            // Reads the manager's cached banner list for key 0 with no network call. A null or
            // empty list hides the banner view.
            List<BannerData.BannerItem> list = BannerManager.getInstance().getBannerList(0);
            if (list != null && list.size() > 0) {
                bvBanner.setVisibility(View.VISIBLE);
                bvBanner.setAdapter(new BannerView.BannerAdapter<ImageView, BannerData.BannerItem>() {
                    @Override
                    public void fillItem(BannerView banner,
                                         ImageView itemView, @Nullable BannerData.BannerItem model, int position) {
                        ImageLoader.getInstance().loadImage(itemView, model.getImageUrl());
                    }
                });
                bvBanner.setDelegate(new BannerView.BannerDelegate<ImageView, BannerData.BannerItem>() {
                    @Override
                    public void onItemClick(BannerView banner,
                                            ImageView itemView, @Nullable BannerData.BannerItem model, int position) {
                        // Items with no jump target do nothing when tapped.
                        if (model == null || model.getJumpui() == null) {
                            return;
                        }
                        Navigator.jump(model.getJumpui());
                    }
                });
                bvBanner.setData(list, null);

            } else {
                bvBanner.setVisibility(View.GONE);
            }
        }

    }

    ///////////////////////////////////////////////////////////
    //子类可以继承去实现的方法
    ///////////////////////////////////////////////////////////
    protected void beginRefresh() {
        if (refreshLayout != null)
            refreshLayout.beginRefreshing();
    }


    /**
     * Copies the manager's cached list and total count for this category into the adapter without
     * starting a request. It runs after each list event.
     */
    protected void refreshList() {
        List<GameInfo> list = GameRankManager.getInstance().getRankGames(getCategoryId());
        int totalCount = GameRankManager.getInstance().getRankGameCount(getCategoryId());
        if (adapter != null) {
            adapter.setTotalCount(totalCount);
            adapter.setData(list);
        }
    }


    public void loadMoreData() {
        GameRankManager.getInstance().loadMoreRank(getCategoryId());
    }

    public void requestData() {
        GameRankManager.getInstance().refreshRank(getCategoryId());
    }

    protected boolean hasMoreData() {
        return GameRankManager.getInstance().hasMoreRank(getCategoryId());
    }


    /**
     * Requests data only when the manager has no list at all (null). An empty list counts as
     * loaded and is not fetched again. FindFragment calls this when the user swipes to a page.
     */
    public void loadIfEmpty() {
        if (GameRankManager.getInstance().getRankGames(getCategoryId()) == null) {
            requestData();
        }

    }

    ///////////////////////////////////////////////////////////
    //子类实现的函数接口
    ///////////////////////////////////////////////////////////
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Default decoration; subclasses can return their own. It needs the adapter, so it must
        // not be called before initRecyclerView has created it.
        return new FindItemDecoration(getAdapter(), getSpanCount());
    }

    protected abstract int getCategoryId();
}
