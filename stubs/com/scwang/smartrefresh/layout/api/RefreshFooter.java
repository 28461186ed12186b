// A small stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which Maven Central does not serve.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view shown below the content while loading more. */
public interface RefreshFooter {
    View getView();

    /** Called when a load starts (true) or ends (false). */
    void onLoading(boolean loading);

    boolean setNoMoreData(boolean noMoreData);
}
