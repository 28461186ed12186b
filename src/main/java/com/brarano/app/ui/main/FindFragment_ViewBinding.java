/*
 * Attaches FindFragment's top bar, tab labels, tab underlines, container and view pager to its
 * fields, and routes taps on six views to the fragment's handlers. Each of those six click targets
 * is also one of the fragment's fields, and this binding keeps its own copy of each. unbind nulls
 * the thirteen fragment fields first and then removes the six listeners through those private
 * copies.
 */
package com.brarano.app.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brarano.app.R;

/**
 * Binds the views of FindFragment by id and their click handlers. unbind clears them.
 */
public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * These six references exist only so that unbind can remove each click listener.
   */
  private View viewtvHot;

  private View viewtvNew;

  private View viewtab_match;

  private View viewib_search;

  private View viewib_more;

  private View viewib_match;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is absent or the view is of another class, so layout
    // edits must keep these ids and types.
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    target.ibSearch = Utils.findRequiredViewAsType(source, R.id.ib_search, "field 'ibSearch'", ImageButton.class);
    target.ibMore = Utils.findRequiredViewAsType(source, R.id.ib_more, "field 'ibMore'", ImageButton.class);
    target.ibMatch = Utils.findRequiredViewAsType(source, R.id.ib_match, "field 'ibMatch'", ImageButton.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'flContainer'", FrameLayout.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tvHot, "field 'tvHot'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tvNew, "field 'tvNew'", TextView.class);
    target.tvMatch = Utils.findRequiredViewAsType(source, R.id.tvMatch, "field 'tvMatch'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // tabMatch and the three underline views are fetched untyped, as plain View, so any view class
    // satisfies them.
    target.tabMatch = Utils.findRequiredView(source, R.id.tab_match, "field 'tabMatch'");
    target.hot_bottom = Utils.findRequiredView(source, R.id.hot_bottom, "field 'hot_bottom'");
    target.new_bottom = Utils.findRequiredView(source, R.id.new_bottom, "field 'new_bottom'");
    target.match_bottom = Utils.findRequiredView(source, R.id.match_bottom, "field 'match_bottom'");
    // The click wiring repeats one pattern: find the view again, keep it, and attach a debouncing
    // listener that calls the handler, which collapses rapid double taps into one call.
    view = Utils.findRequiredView(source, R.id.tvHot, "method 'onClickHot'");
    viewtvHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHot();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNew, "method 'onClickNew'");
    viewtvNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNew();
      }
    });
    // Match taps are taken from the tab_match view, while tvMatch gets no listener here.
    view = Utils.findRequiredView(source, R.id.tab_match, "method 'onClickMatch'");
    viewtab_match = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMatch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_search, "method 'onIbSearchClick'");
    viewib_search = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIbSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_more, "method 'onIbMoreClick'");
    viewib_more = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIbMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_match, "method 'onIbMatchClick'");
    viewib_match = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIbMatchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind throws rather than touching fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBar = null;
    target.ibSearch = null;
    target.ibMore = null;
    target.ibMatch = null;
    target.flContainer = null;
    target.tvHot = null;
    target.tvNew = null;
    target.tvMatch = null;
    target.viewpager = null;
    target.tabMatch = null;
    target.hot_bottom = null;
    target.new_bottom = null;
    target.match_bottom = null;

    // Listeners are removed through the saved references because the matching fragment fields were
    // nulled just above.
    viewtvHot.setOnClickListener(null);
    viewtvHot = null;

    viewtvNew.setOnClickListener(null);
    viewtvNew = null;

    viewtab_match.setOnClickListener(null);
    viewtab_match = null;

    viewib_search.setOnClickListener(null);
    viewib_search = null;

    viewib_more.setOnClickListener(null);
    viewib_more = null;

    viewib_match.setOnClickListener(null);
    viewib_match = null;
  }
}
