/*
 * Butter Knife binding for CountryCodeActivity. The constructor looks up five views by id and
 * stores them in the activity's fields; it fails with an exception naming the field when a view is
 * missing or has another type. It also routes clicks on the back button to target.onClick. unbind
 * nulls those fields and removes the click listener, and it may run only once.
 */
package com.brarano.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brarano.app.R;
import com.brarano.app.ui.widget.QuickIndexBar;

/**
 * Binds the views of CountryCodeActivity by id and their click handlers. unbind clears them.
 */
public class CountryCodeActivity_ViewBinding implements Unbinder {
  private CountryCodeActivity target;

  private View viewbtn_back;

  @UiThread
  public CountryCodeActivity_ViewBinding(final CountryCodeActivity target, View source) {
    this.target = target;

    View view;
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.rightTextButton = Utils.findRequiredViewAsType(source, R.id.rightTextButton, "field 'rightTextButton'", TextView.class);
    target.quickIndexBar = Utils.findRequiredViewAsType(source, R.id.quickIndexBar, "field 'quickIndexBar'", QuickIndexBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.common_title_child = Utils.findRequiredViewAsType(source, R.id.common_title_child, "field 'common_title_child'", RelativeLayout.class);
    // The back button is looked up a second time for its click handler and kept in viewbtn_back,
    // so that unbind can remove the listener again. DebouncingOnClickListener drops repeated
    // clicks that come in quick succession.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewbtn_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryCodeActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.rightTextButton = null;
    target.quickIndexBar = null;
    target.recyclerview = null;
    target.common_title_child = null;

    // Removing the listener stops the view from keeping the activity reachable through this
    // binding.
    viewbtn_back.setOnClickListener(null);
    viewbtn_back = null;
  }
}
