/*
 * Binds the VIP center screen's views to fields of a VIPCenterActivity, sends clicks on five of
 * those views to the activity's handler methods, and releases all of it on unbind. The constructor
 * looks up each view by id in the source view, checks it against the field's type and stores it on
 * the target. The five clickable views are also kept here so that unbind can detach their
 * listeners. The constructor must run before unbind, and unbind may run only once, because a
 * second call finds the target already cleared and throws.
 */
package com.brarano.app.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.CCCircleImageView;

public class VIPCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and nulled by unbind, which
   * uses the null to detect a repeated call.
   */
  private VIPCenterActivity target;

  /**
   * The clickable views are held here as well as on the target, so unbind can still remove their
   * listeners after the target's fields have been nulled.
   */
  private View viewBtnBack;

  private View viewButtonPay;

  private View viewLayoutPayDialog;

  private View viewBtnCheckIn;

  private View viewBtnBuy;

  @UiThread
  public VIPCenterActivity_ViewBinding(final VIPCenterActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming this description, if the id is absent from the source view.
    // castView then checks that the view really is an ImageButton.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    viewBtnBack = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before it calls doClick, so a
    // fast double tap reaches onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    // Views with no click handler use the one-step lookup, which finds the view and checks its
    // type together.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightTextButton = Utils.findRequiredViewAsType(source, R.id.right_text_button, "field 'rightTextButton'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    // titleLine is bound as a plain View, so there is no type to check.
    target.titleLine = Utils.findRequiredView(source, R.id.titleLine, "field 'titleLine'");
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", CCCircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvVipStatus = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tvVipStatus'", TextView.class);
    target.vipList = Utils.findRequiredViewAsType(source, R.id.vip_list, "field 'vipList'", LinearLayout.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.buttonPay, "field 'buttonPay' and method 'buttonPayOnClick'");
    target.buttonPay = Utils.castView(view, R.id.buttonPay, "field 'buttonPay'", Button.class);
    viewButtonPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonPayOnClick();
      }
    });
    // The pay dialog's container is itself clickable, and clicks on it go to
    // layoutPayDialogOnClick.
    view = Utils.findRequiredView(source, R.id.layoutPayDialog, "field 'layoutPayDialog' and method 'layoutPayDialogOnClick'");
    target.layoutPayDialog = Utils.castView(view, R.id.layoutPayDialog, "field 'layoutPayDialog'", RelativeLayout.class);
    viewLayoutPayDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutPayDialogOnClick();
      }
    });
    target.tv_vip_desc = Utils.findRequiredViewAsType(source, R.id.tv_vip_desc, "field 'tv_vip_desc'", TextView.class);
    target.sub_vip_tip_layout = Utils.findRequiredViewAsType(source, R.id.sub_vip_tip, "field 'sub_vip_tip_layout'", LinearLayout.class);
    target.tv_vip_tip_1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip_1, "field 'tv_vip_tip_1'", TextView.class);
    target.tv_vip_tip_2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip_2, "field 'tv_vip_tip_2'", TextView.class);
    target.tv_vip_tip_3 = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip_3, "field 'tv_vip_tip_3'", TextView.class);
    target.tv_vip_tip_4 = Utils.findRequiredViewAsType(source, R.id.tv_vip_tip_4, "field 'tv_vip_tip_4'", TextView.class);
    target.tv_vip_expiration = Utils.findRequiredViewAsType(source, R.id.tv_vip_expiration, "field 'tv_vip_expiration'", TextView.class);
    target.check_in_layout = Utils.findRequiredViewAsType(source, R.id.check_in_layout, "field 'check_in_layout'", RelativeLayout.class);
    // btn_check_in and btn_buy are bound as TextViews but still receive click handlers like the
    // buttons above.
    view = Utils.findRequiredView(source, R.id.btn_check_in, "field 'btn_check_in' and method 'onCheckInClicked'");
    target.btn_check_in = Utils.castView(view, R.id.btn_check_in, "field 'btn_check_in'", TextView.class);
    viewBtnCheckIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'onBuyClicked'");
    target.btn_buy = Utils.castView(view, R.id.btn_buy, "field 'btn_buy'", TextView.class);
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local before the field is cleared, so this binding stops holding
    // the activity while the activity's own fields are nulled below.
    VIPCenterActivity target = this.target;
    // A second unbind finds the field already null and fails here instead of touching views that
    // were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree. Each field set
    // in the constructor must be cleared here, or it stays reachable after unbind.
    target.btnBack = null;
    target.titleText = null;
    target.rightTextButton = null;
    target.btnRight = null;
    target.titleLine = null;
    target.ivHeader = null;
    target.tvNickname = null;
    target.tvVipStatus = null;
    target.vipList = null;
    target.tvValue = null;
    target.recyclerView1 = null;
    target.buttonPay = null;
    target.layoutPayDialog = null;
    target.tv_vip_desc = null;
    target.sub_vip_tip_layout = null;
    target.tv_vip_tip_1 = null;
    target.tv_vip_tip_2 = null;
    target.tv_vip_tip_3 = null;
    target.tv_vip_tip_4 = null;
    target.tv_vip_expiration = null;
    target.check_in_layout = null;
    target.btn_check_in = null;
    target.btn_buy = null;

    // Removing the listeners breaks the link from each view to the anonymous listener, which
    // captures the target activity.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewButtonPay.setOnClickListener(null);
    viewButtonPay = null;
    viewLayoutPayDialog.setOnClickListener(null);
    viewLayoutPayDialog = null;
    viewBtnCheckIn.setOnClickListener(null);
    viewBtnCheckIn = null;
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
  }
}
