/*
 * Links a BaseFindFragment to its list, banner, refresh layout and to-top button through
 * ButterKnife. The to-top button is looked up twice, once for the ibToUp field and once for its
 * click listener to onIbToUpClick. The second reference is kept in viewibToUp so that unbind can
 * still detach the listener after the fragment's field is nulled.
 */
package com.brarano.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import com.brarano.app.R;
import com.brarano.app.ui.widget.banner.BannerView;
import com.brarano.app.ui.widget.recyclerview.CCRecyclerView;

/**
 * Binds the views of BaseFindFragment by id and their click handlers. unbind clears them.
 */
public class BaseFindFragment_ViewBinding implements Unbinder {
  private BaseFindFragment target;

  private View viewibToUp;

  @UiThread
  public BaseFindFragment_ViewBinding(final BaseFindFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view type differs, so the layout must keep
    // these ids and classes.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", CCRecyclerView.class);
    target.bvBanner = Utils.findRequiredViewAsType(source, R.id.bv_banner, "field 'bvBanner'", BannerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.ibToUp = Utils.findRequiredViewAsType(source, R.id.ibToUp, "field 'ibToUp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ibToUp, "method 'onIbToUpClick'");
    viewibToUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIbToUpClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFindFragment target = this.target;
    // Only one unbind is allowed per binding; a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bvBanner = null;
    target.refreshLayout = null;
    target.ibToUp = null;

    viewibToUp.setOnClickListener(null);
    viewibToUp = null;
  }
}
