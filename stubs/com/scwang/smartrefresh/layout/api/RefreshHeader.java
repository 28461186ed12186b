// A small stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which Maven Central does not serve.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view shown above the content while refreshing. */
public interface RefreshHeader {
    View getView();

    /** Called when a refresh starts (true) or ends (false). */
    void onRefreshing(boolean refreshing);
}
