package com.brarano.app.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of the app's fragments: EventBus registration, and the show hooks of a page that is
 * shown and hidden by its host (ViewPager or tab host, through setUserVisibleHint/hidden state):
 * onLazyLoad once on the first show of a lazy page, onVisible/onInvisible, and refreshOnShow on
 * each show of a refreshable page.
 */
public abstract class BaseFragment extends Fragment {
    private boolean viewCreated;
    private boolean lazyLoaded;
    private boolean shown;

    protected boolean isUseLazyLoad() {
        return false;
    }

    protected void onLazyLoad() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected boolean isRefreshable() {
        return false;
    }

    protected void refreshOnShow() {
    }

    protected boolean shouldShowTitle() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // A fragment without @Subscribe methods has nothing to register.
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        if (!isUseLazyLoad()) {
            lazyLoaded = true;
        }
        updateShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateShown();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shown) {
            shown = false;
            onInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        shown = false;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void updateShown() {
        boolean nowShown = viewCreated && isResumed() && getUserVisibleHint() && !isHidden();
        if (nowShown == shown) {
            return;
        }
        shown = nowShown;
        if (!nowShown) {
            onInvisible();
            return;
        }
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
        onVisible();
        if (isRefreshable()) {
            refreshOnShow();
        }
    }
}
