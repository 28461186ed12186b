/*
 * Looks up about forty views under a source view by id, casts each to its field's type and stores
 * it straight into DailyEarnActivity's package-visible fields, then reverses all of it in unbind.
 * Seven clickable views (the answer, gift, private, match and missed-call rows and the back and
 * tips images) all send their clicks to the activity's single onViewClicked handler. The binding
 * keeps its own reference to each of those seven views so unbind can detach their listeners.
 * unbind may be called only once, and after it every bound field on the activity is null.
 */
package com.brarano.app.ui.videogame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DailyEarnActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind. unbind sets it to null and treats that null as proof
   * that the bindings were already cleared.
   */
  private DailyEarnActivity target;

  /**
   * This field and the six after it keep the views that got a listener in the constructor. unbind
   * can then remove those listeners, including the ones on rlMatch and rlMissedCall, which have no
   * field on the activity.
   */
  private View viewRlAnswer;

  private View viewRlGift;

  private View viewRlPrivate;

  private View viewIvBack;

  private View viewIvTips;

  private View viewRlMatch;

  private View viewRlMissedCall;

  /**
   * Must run on the UI thread, with the layout under source already inflated. Each required lookup
   * fails on a missing id or on a view of the wrong class, and the quoted description names the
   * field or method in that failure. target is final because the anonymous listeners below capture
   * it.
   */
  @UiThread
  public DailyEarnActivity_ViewBinding(final DailyEarnActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nesView = Utils.findRequiredViewAsType(source, R.id.nesView, "field 'nesView'", NestedScrollView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.tvAnswerRate = Utils.findRequiredViewAsType(source, R.id.tvAnswerRate, "field 'tvAnswerRate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvEc = Utils.findRequiredViewAsType(source, R.id.tvEc, "field 'tvEc'", TextView.class);
    target.tvTopGiftNum = Utils.findRequiredViewAsType(source, R.id.tvTopGiftNum, "field 'tvTopGiftNum'", TextView.class);
    target.tvDailyMiss = Utils.findRequiredViewAsType(source, R.id.tvDailyMiss, "field 'tvDailyMiss'", TextView.class);
    target.tvICCallNum = Utils.findRequiredViewAsType(source, R.id.tvICCallNum, "field 'tvICCallNum'", TextView.class);
    target.tvAcNum = Utils.findRequiredViewAsType(source, R.id.tvAcNum, "field 'tvAcNum'", TextView.class);
    target.tvAcDiamond = Utils.findRequiredViewAsType(source, R.id.tvAcDiamond, "field 'tvAcDiamond'", TextView.class);
    target.tvMsNum = Utils.findRequiredViewAsType(source, R.id.tvMsNum, "field 'tvMsNum'", TextView.class);
    target.tvMsDiamond = Utils.findRequiredViewAsType(source, R.id.tvMsDiamond, "field 'tvMsDiamond'", TextView.class);
    target.tvAsRate = Utils.findRequiredViewAsType(source, R.id.tvAsRate, "field 'tvAsRate'", TextView.class);
    target.tvGfNum = Utils.findRequiredViewAsType(source, R.id.tvGfNum, "field 'tvGfNum'", TextView.class);
    target.tvGfDiamond = Utils.findRequiredViewAsType(source, R.id.tvGfDiamond, "field 'tvGfDiamond'", TextView.class);
    target.tvPvNum = Utils.findRequiredViewAsType(source, R.id.tvPvNum, "field 'tvPvNum'", TextView.class);
    target.tvPvDiamond = Utils.findRequiredViewAsType(source, R.id.tvPvDiamond, "field 'tvPvDiamond'", TextView.class);
    target.llTabs = Utils.findRequiredViewAsType(source, R.id.llTabs, "field 'llTabs'", LinearLayout.class);
    // A clickable view that is also a field is found once as a plain View and then cast. The same
    // instance therefore both fills the field and receives the listener, and the description names
    // both uses.
    view = Utils.findRequiredView(source, R.id.rlAnswer, "field 'rlAnswer' and method 'onViewClicked'");
    target.rlAnswer = Utils.castView(view, R.id.rlAnswer, "field 'rlAnswer'", RelativeLayout.class);
    viewRlAnswer = view;
    // Clicks that reach any debounced view before the main thread re-enables clicking are dropped,
    // so a quick double tap calls onViewClicked once. Every row passes its own view v, which is how
    // the one shared handler can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tvAnswerNum, "field 'tvAnswerNum'", TextView.class);
    target.tvAnswerDiamond = Utils.findRequiredViewAsType(source, R.id.tvAnswerDiamond, "field 'tvAnswerDiamond'", TextView.class);
    // The divider lines and vTop are bound as plain View, so no cast is applied to them.
    target.vAnswerLine = Utils.findRequiredView(source, R.id.vAnswerLine, "field 'vAnswerLine'");
    view = Utils.findRequiredView(source, R.id.rlGift, "field 'rlGift' and method 'onViewClicked'");
    target.rlGift = Utils.castView(view, R.id.rlGift, "field 'rlGift'", RelativeLayout.class);
    viewRlGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tvGift, "field 'tvGift'", TextView.class);
    target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tvGiftNum, "field 'tvGiftNum'", TextView.class);
    target.tvGiftDiamond = Utils.findRequiredViewAsType(source, R.id.tvGiftDiamond, "field 'tvGiftDiamond'", TextView.class);
    target.vGiftLine = Utils.findRequiredView(source, R.id.vGiftLine, "field 'vGiftLine'");
    view = Utils.findRequiredView(source, R.id.rlPrivate, "field 'rlPrivate' and method 'onViewClicked'");
    target.rlPrivate = Utils.castView(view, R.id.rlPrivate, "field 'rlPrivate'", RelativeLayout.class);
    viewRlPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrivate = Utils.findRequiredViewAsType(source, R.id.tvPrivate, "field 'tvPrivate'", TextView.class);
    target.vPrivateLine = Utils.findRequiredView(source, R.id.vPrivateLine, "field 'vPrivateLine'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.vTop = Utils.findRequiredView(source, R.id.vTop, "field 'vTop'");
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTips, "field 'ivTips' and method 'onViewClicked'");
    target.ivTips = Utils.castView(view, R.id.ivTips, "field 'ivTips'", ImageView.class);
    viewIvTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMatchNum = Utils.findRequiredViewAsType(source, R.id.tvMatchNum, "field 'tvMatchNum'", TextView.class);
    target.tvMatchDiamond = Utils.findRequiredViewAsType(source, R.id.tvMatchDiamond, "field 'tvMatchDiamond'", TextView.class);
    target.tvMatch = Utils.findRequiredViewAsType(source, R.id.tvMatch, "field 'tvMatch'", TextView.class);
    target.vMatchLine = Utils.findRequiredView(source, R.id.vMatchLine, "field 'vMatchLine'");
    // rlMatch and rlMissedCall are bound only for their click listener. The activity gets no field
    // for them, so this binding holds the only reference.
    view = Utils.findRequiredView(source, R.id.rlMatch, "method 'onViewClicked'");
    viewRlMatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMissedCall, "method 'onViewClicked'");
    viewRlMissedCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyEarnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets below. A second call therefore fails at the check
    // above, and the resets run only once.
    this.target = null;

    // Nulling every bound field means the activity no longer holds these views after unbind. Any
    // later use of these fields in the activity will see null.
    target.refreshLayout = null;
    target.nesView = null;
    target.llTitle = null;
    target.tvAnswerRate = null;
    target.tvNum = null;
    target.tvEc = null;
    target.tvTopGiftNum = null;
    target.tvDailyMiss = null;
    target.tvICCallNum = null;
    target.tvAcNum = null;
    target.tvAcDiamond = null;
    target.tvMsNum = null;
    target.tvMsDiamond = null;
    target.tvAsRate = null;
    target.tvGfNum = null;
    target.tvGfDiamond = null;
    target.tvPvNum = null;
    target.tvPvDiamond = null;
    target.llTabs = null;
    target.rlAnswer = null;
    target.tvAnswer = null;
    target.tvAnswerNum = null;
    target.tvAnswerDiamond = null;
    target.vAnswerLine = null;
    target.rlGift = null;
    target.tvGift = null;
    target.tvGiftNum = null;
    target.tvGiftDiamond = null;
    target.vGiftLine = null;
    target.rlPrivate = null;
    target.tvPrivate = null;
    target.vPrivateLine = null;
    target.recyclerView = null;
    target.vTop = null;
    target.ivBack = null;
    target.ivTips = null;
    target.tvMatchNum = null;
    target.tvMatchDiamond = null;
    target.tvMatch = null;
    target.vMatchLine = null;

    // Each listener captures the activity through the constructor's final target. Detaching it
    // removes the path from the view back to the activity before the binding drops its own
    // reference to the view.
    viewRlAnswer.setOnClickListener(null);
    viewRlAnswer = null;
    viewRlGift.setOnClickListener(null);
    viewRlGift = null;
    viewRlPrivate.setOnClickListener(null);
    viewRlPrivate = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvTips.setOnClickListener(null);
    viewIvTips = null;
    viewRlMatch.setOnClickListener(null);
    viewRlMatch = null;
    viewRlMissedCall.setOnClickListener(null);
    viewRlMissedCall = null;
  }
}
