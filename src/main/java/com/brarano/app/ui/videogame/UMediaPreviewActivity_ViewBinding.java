/*
 * Binds UMediaPreviewActivity's pager field and sends clicks on ivLeft to onClickIvLeft. unbind
 * clears both once and throws IllegalStateException if it is called again.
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

public class UMediaPreviewActivity_ViewBinding implements Unbinder {
  private UMediaPreviewActivity target;

  private View ivLeftView;

  @UiThread
  public UMediaPreviewActivity_ViewBinding(UMediaPreviewActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CCViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onClickIvLeft'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvLeft();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UMediaPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the unbound activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
