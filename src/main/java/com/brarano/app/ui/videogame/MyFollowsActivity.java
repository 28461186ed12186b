/*
 * Lists the users FollowManager returns for argument 0 in a RecyclerView and opens a user's
 * profile when one is tapped. The adapter is built once in initViews. It receives fresh data from
 * FollowManager on every resume and on each type-139 relation event, and that event also updates
 * the refresh layout. onRefresh and onLoadMore ask FollowManager to reload the list or load more of
 * it, using the same argument 0.
 */
package com.brarano.app.ui.videogame;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brarano.app.R;
import com.brarano.app.util.StringUtils;
import com.brarano.app.logic.FollowManager;
import com.brarano.app.logic.RelationManager;
import com.brarano.app.ui.Navigator;
import com.brarano.app.ui.adapter.listener.OnItemClickListener;
import com.brarano.app.ui.adapter.follow.FollowAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFollowsActivity extends BaseActivity implements OnItemClickListener,
                                                               OnRefreshLoadMoreListener
{

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView       recyclerView;

    @BindView(R.id.title_text)
    TextView           tvTitle;

    /**
     * Created in initViews. refreshFollowList does nothing while it is still null.
     */
    private FollowAdapter followAdapter;

    @OnClick(R.id.btn_back) public void onBack() { finish(); }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initViews dereferences the bound view fields, so it has to run after super.onCreate.
        initViews();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The list is re-read from FollowManager every time the screen comes back to the front,
        // not only once after creation.
        refreshFollowList();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    private void refreshFollowList()
    {
        if (followAdapter != null)
        {
            followAdapter.setData(getFollows());
            followAdapter.notifyDataSetChanged();
        }
    }

    private void initViews()
    {
        tvTitle.setText(R.string.my_follower);
        recyclerView.setLayoutManager(new CustomLinearLayoutManager(this));

        followAdapter = new FollowAdapter();
        recyclerView.setAdapter(followAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.autoRefresh();
        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // setNoMoreData is called with false here. The relation event later passes !hasMoreFollows() to the
        // same method.
        refreshLayout.setNoMoreData(false);

        followAdapter.setOnItemClickListener(this);
    }

    /**
     * Calls reloadList with the same 0 that getFollows and hasMoreFollows use.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout)
    {
        FollowManager.getInstance().reloadList(0);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout)
    {
        FollowManager.getInstance().loadMoreList(0);
    }

    public List<RelationManager.RelationUser> getFollows()
    {
        return FollowManager.getInstance().getList(0);
    }

    public boolean hasMoreFollows()
    {
        return FollowManager.getInstance().hasMore(0);
    }

    @Override
    public void onItemClick(int position)
    {
        // Rejects a null list and any position outside 0 to size-1. With 3 items, position 3 or -1
        // returns before get is called.
        if (getFollows() == null || getFollows().size() <= position || position < 0)
            return;

        RelationManager.RelationUser user = getFollows().get(position);
        // Entries without a uid are skipped because the profile is opened by uid.
        if (user == null || StringUtils.isEmpty(user.uid))
            return;

        Navigator.openUserProfile(user.uid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelationEvent(FollowManager.RelationEvent event)
    {
        if (event == null)
            return;

        // Only type 139 is handled. The layout calls are skipped when refreshLayout is null, but
        // the list is refreshed either way. setNoMoreData receives true exactly when FollowManager reports no
        // more follows.
        if (event.getCommandId() == 139)
        {
            if (refreshLayout != null)
            {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(!hasMoreFollows());
            }

            refreshFollowList();
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_my_follows;
    }
}
