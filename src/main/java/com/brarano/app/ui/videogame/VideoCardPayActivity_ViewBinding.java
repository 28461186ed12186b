/*
 * Connects a VideoCardPayActivity to its layout. The constructor finds each required view in the
 * given source hierarchy by id, stores it in the activity's field cast to that field's widget
 * type, and attaches click listeners that forward to five activity handlers. The views that carry
 * listeners are also kept here so that unbind can detach them later. unbind clears every bound
 * activity field and listener, and it works only once per binding.
 */
package com.brarano.app.ui.videogame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class VideoCardPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private VideoCardPayActivity target;

  /**
   * Clickable views are held here as well as in the activity because unbind still needs them after
   * the activity's references are cleared, and buttonPay has no activity field at all.
   */
  private View layoutPayDialogView;

  private View btnRightView;

  private View btnBackView;

  private View vipAutorenewView;

  private View buttonPayView;

  @UiThread
  public VideoCardPayActivity_ViewBinding(VideoCardPayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws instead of returning null when the id is absent from source, so
    // every one of these views must exist in the layout.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layoutPayDialog, "field 'layoutPayDialog' and method 'layoutPayDialogOnClick'");
    target.layoutPayDialog = Utils.castView(view, R.id.layoutPayDialog, "field 'layoutPayDialog'", RelativeLayout.class);
    layoutPayDialogView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // on the dialog area runs layoutPayDialogOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutPayDialogOnClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tvCardNum, "field 'tvCardNum'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.right_text_button, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'btnRightOnClick'");
    target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnRightOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // titleLine is used only as a plain View, so no cast is needed.
    target.titleLine = Utils.findRequiredView(source, R.id.titleLine, "field 'titleLine'");
    view = Utils.findRequiredView(source, R.id.vip_autorenew, "field 'vip_autorenew' and method 'vipOnClick'");
    target.vip_autorenew = Utils.castView(view, R.id.vip_autorenew, "field 'vip_autorenew'", ImageView.class);
    vipAutorenewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vipOnClick();
      }
    });
    target.vip_content = Utils.findRequiredViewAsType(source, R.id.vip_content, "field 'vip_content'", FrameLayout.class);
    // buttonPay is looked up only to attach buttonPayOnClick; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.buttonPay, "method 'buttonPayOnClick'");
    buttonPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonPayOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCardPayActivity target = this.target;
    // A second unbind call fails here because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;
    target.layoutPayDialog = null;
    target.recyclerView = null;
    target.tvCardNum = null;
    target.tvValue = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.btnRight = null;
    target.btnBack = null;
    target.titleLine = null;
    target.vip_autorenew = null;
    target.vip_content = null;

    // Detaching the listeners drops their captured references to the activity, so the views no
    // longer call its handlers after unbinding.
    layoutPayDialogView.setOnClickListener(null);
    layoutPayDialogView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    vipAutorenewView.setOnClickListener(null);
    vipAutorenewView = null;
    buttonPayView.setOnClickListener(null);
    buttonPayView = null;
  }
}
