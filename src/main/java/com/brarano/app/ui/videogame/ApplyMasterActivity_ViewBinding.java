/*
 * Butter Knife binding for ApplyMasterActivity. The constructor finds every required view in
 * source, casts and stores the ones the activity keeps as fields, and attaches debouncing click
 * listeners that call the matching handlers. Views that are only click targets are kept here so
 * their listeners can be removed later. unbind runs once, clearing the activity's fields, the
 * listeners and this object's references.
 */
package com.brarano.app.ui.videogame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brarano.app.R;

public class ApplyMasterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private ApplyMasterActivity target;

  /**
   * Each view field keeps a clicked view so unbind can clear its listener; some of these views,
   * such as tvGoogleRule, have no field in the activity.
   */
  private View viewIbBottom;

  private View viewIvIdCard1;

  private View viewIvIdCard0;

  private View viewButtonFirst;

  private View viewButtonOK;

  private View viewTvGoogleRule;

  private View viewTvRule;

  private View viewLayoutHelp;

  private View viewLayoutSkip;

  @UiThread
  public ApplyMasterActivity_ViewBinding(final ApplyMasterActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, cast to the field's type, then
    // given its listener; the description names both uses for the error when the id is missing.
    view = Utils.findRequiredView(source, R.id.ibBottom, "field 'ibBottom' and method 'ibBottomOnClick'");
    // Fails with the field description when the view is not a RoundedImageView.
    target.ibBottom = Utils.castView(view, R.id.ibBottom, "field 'ibBottom'", RoundedImageView.class);
    viewIbBottom = view;
    // The debouncing listener drops a repeat tap that arrives before the first is handled, so a
    // quick double tap opens one chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ibBottomOnClick();
      }
    });
    // Field-only views are found and type-checked in one step, with no listener.
    target.tvStep0Desc = Utils.findRequiredViewAsType(source, R.id.tvStep0Desc, "field 'tvStep0Desc'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ivIdCard1, "field 'ivIdCard1' and method 'ivIdCard1OnClick'");
    target.ivIdCard1 = Utils.castView(view, R.id.ivIdCard1, "field 'ivIdCard1'", ImageView.class);
    viewIvIdCard1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivIdCard1OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIdCard0, "field 'ivIdCard0' and method 'ivIdCard0OnClick'");
    target.ivIdCard0 = Utils.castView(view, R.id.ivIdCard0, "field 'ivIdCard0'", ImageView.class);
    viewIvIdCard0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivIdCard0OnClick();
      }
    });
    target.etFullname = Utils.findRequiredViewAsType(source, R.id.etFullname, "field 'etFullname'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'etIdCard'", EditText.class);
    target.etWeixin = Utils.findRequiredViewAsType(source, R.id.etWeixin, "field 'etWeixin'", EditText.class);
    target.ivBgHeader = Utils.findRequiredViewAsType(source, R.id.ivBgHeader, "field 'ivBgHeader'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tvStep, "field 'tvStep'", TextView.class);
    // The two step layouts are plain View fields, so no cast is needed.
    target.layoutStep0 = Utils.findRequiredView(source, R.id.layoutStep0, "field 'layoutStep0'");
    target.layoutStep1 = Utils.findRequiredView(source, R.id.layoutStep1, "field 'layoutStep1'");
    view = Utils.findRequiredView(source, R.id.buttonFirst, "field 'buttonFirst' and method 'buttonFirstOnClick'");
    target.buttonFirst = Utils.castView(view, R.id.buttonFirst, "field 'buttonFirst'", Button.class);
    viewButtonFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonFirstOnClick();
      }
    });
    // buttonOKOnClick itself returns early until a video link exists.
    view = Utils.findRequiredView(source, R.id.buttonOK, "field 'buttonOK' and method 'buttonOKOnClick'");
    target.buttonOK = Utils.castView(view, R.id.buttonOK, "field 'buttonOK'", Button.class);
    viewButtonOK = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonOKOnClick();
      }
    });
    target.llGooglePoxy = Utils.findRequiredViewAsType(source, R.id.llGooglePoxy, "field 'llGooglePoxy'", LinearLayout.class);
    target.rlApproved = Utils.findRequiredViewAsType(source, R.id.rlApproved, "field 'rlApproved'", RelativeLayout.class);
    // tvGoogleRule and tvRule both open the rule page; each has its own listener.
    view = Utils.findRequiredView(source, R.id.tvGoogleRule, "method 'tvGoogleRuleOnClick'");
    viewTvGoogleRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvGoogleRuleOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRule, "method 'tvRuleOnClick'");
    viewTvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvRuleOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutHelp, "method 'layoutHelpOnClick'");
    viewLayoutHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutHelpOnClick();
      }
    });
    // Click target only; its handler decides from isLoggedIn whether the login page opens before
    // finishing.
    view = Utils.findRequiredView(source, R.id.layoutSkip, "method 'layoutSkipOnClick'");
    viewLayoutSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutSkipOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyMasterActivity target = this.target;
    // A second unbind is an error, not a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared, including those without listeners, so the activity keeps no
    // view from this layout.
    target.ibBottom = null;
    target.tvStep0Desc = null;
    target.scrollView = null;
    target.ivIdCard1 = null;
    target.ivIdCard0 = null;
    target.etFullname = null;
    target.etIdCard = null;
    target.etWeixin = null;
    target.ivBgHeader = null;
    target.tvTitle = null;
    target.tvStep = null;
    target.layoutStep0 = null;
    target.layoutStep1 = null;
    target.buttonFirst = null;
    target.buttonOK = null;
    target.llGooglePoxy = null;
    target.rlApproved = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    viewIbBottom.setOnClickListener(null);
    viewIbBottom = null;
    viewIvIdCard1.setOnClickListener(null);
    viewIvIdCard1 = null;
    viewIvIdCard0.setOnClickListener(null);
    viewIvIdCard0 = null;
    viewButtonFirst.setOnClickListener(null);
    viewButtonFirst = null;
    viewButtonOK.setOnClickListener(null);
    viewButtonOK = null;
    viewTvGoogleRule.setOnClickListener(null);
    viewTvGoogleRule = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
    viewLayoutHelp.setOnClickListener(null);
    viewLayoutHelp = null;
    viewLayoutSkip.setOnClickListener(null);
    viewLayoutSkip = null;
  }
}
