/*
 * Connects the search screen's views to VideoSearchActivity fields and sends two click targets to
 * its handler methods; unbind reverses both. The constructor looks up each view by id in the given
 * root and throws if one is missing or has the wrong type. unbind may run only once, and
 * afterwards the activity's view fields are null.
 */
package com.brarano.app.ui.videogame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class VideoSearchActivity_ViewBinding implements Unbinder {
  private VideoSearchActivity target;

  /**
   * Kept so that unbind can detach the click listener. rlSearch is both an activity field and a
   * click target.
   */
  private View viewRlSearch;

  /**
   * ibBack is only a click target, so the activity has no field for it and this is the only
   * reference.
   */
  private View viewIbBack;

  @UiThread
  public VideoSearchActivity_ViewBinding(final VideoSearchActivity target, View source) {
    this.target = target;

    View view;
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", RelativeLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    // The description string goes into the error thrown when R.id.rlSearch is absent, naming both
    // the field and the handler that need it.
    view = Utils.findRequiredView(source, R.id.rlSearch, "field 'rlSearch' and method 'onRlSearchClick'");
    target.rlSearch = Utils.castView(view, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
    viewRlSearch = view;
    // The debouncing listener suppresses rapid repeated clicks, so one tap reaches onRlSearchClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlSearchClick();
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.rvNums = Utils.findRequiredViewAsType(source, R.id.rvNums, "field 'rvNums'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibBack, "method 'onIbBackClick'");
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIbBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSearchActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.scroll = null;
    target.rlTitle = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.rlNoData = null;
    target.ivIcon = null;
    target.rlSearch = null;
    target.tvSearch = null;
    target.rvNums = null;

    // The anonymous listeners capture the final target, so detaching them removes the path from
    // the views back to the activity.
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
