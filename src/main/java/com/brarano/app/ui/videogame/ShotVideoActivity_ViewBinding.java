/*
 * Binds ShotVideoActivity's pager field and sends clicks on ivLeft and ivRight to its handlers.
 * unbind reverses this once and throws IllegalStateException if called again. The clickable views
 * are kept in fields only so their listeners can be cleared.
 */
package com.brarano.app.ui.videogame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.viewpager.CCViewPager;

public class ShotVideoActivity_ViewBinding implements Unbinder {
  private ShotVideoActivity target;

  private View ivRightView;
  private View ivLeftView;

  @UiThread
  public ShotVideoActivity_ViewBinding(ShotVideoActivity target, View source) {
    this.target = target;

    // Throws during construction when the layout has no view with the viewpager id.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CCViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivRight, "method 'onIvRightClick'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvRightClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onIvLeftClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvLeftClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShotVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else is cleared, so the guard above catches a repeated unbind.
    this.target = null;

    target.viewpager = null;

    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
