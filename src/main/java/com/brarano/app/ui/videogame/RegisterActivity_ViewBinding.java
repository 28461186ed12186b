/*
 * Wires RegisterActivity's views into its fields and sends their clicks to its handler methods,
 * then undoes this in unbind. The constructor finds each required view under source and casts it
 * to the field's type. For each clickable view it keeps the View in a private field, so unbind can
 * remove the listener. unbind may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.brarano.app.ui.videogame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;
import com.brarano.app.ui.widget.CCCircleImageView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value here is how a repeated unbind is
   * detected.
   */
  private RegisterActivity target;

  /**
   * These views are kept only so unbind can remove the click listeners set on them.
   */
  private View checkBoxWomanView;
  private View checkBoxManView;
  private View buttonOKView;
  private View ivUserHeaderView;
  private View tvRuleView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // A required lookup throws during construction when the id is missing from source, and the
    // quoted text names the field in that error.
    target.replaceLayout = Utils.findRequiredViewAsType(source, R.id.replace, "field 'replaceLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // One view serves as both the checkBoxWoman field and the click target, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.checkBoxWoman, "field 'checkBoxWoman' and method 'checkBoxWomanOnClick'");
    target.checkBoxWoman = Utils.castView(view, R.id.checkBoxWoman, "field 'checkBoxWoman'", CheckBox.class);
    checkBoxWomanView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkBoxWomanOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxMan, "field 'checkBoxMan' and method 'checkBoxManOnClick'");
    target.checkBoxMan = Utils.castView(view, R.id.checkBoxMan, "field 'checkBoxMan'", CheckBox.class);
    checkBoxManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkBoxManOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonOK, "field 'buttonOK' and method 'buttonOKOnClick'");
    target.buttonOK = Utils.castView(view, R.id.buttonOK, "field 'buttonOK'", Button.class);
    buttonOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOKOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivUserHeader, "field 'ivUserHeader' and method 'ivUserHeaderOnClick'");
    target.ivUserHeader = Utils.castView(view, R.id.ivUserHeader, "field 'ivUserHeader'", CCCircleImageView.class);
    ivUserHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivUserHeaderOnClick();
      }
    });
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.etAge, "field 'etAge'", EditText.class);
    target.layoutContainer = Utils.findRequiredView(source, R.id.layoutContainer, "field 'layoutContainer'");
    target.llRule = Utils.findRequiredView(source, R.id.llRule, "field 'llRule'");
    target.tvUpLoadTip = Utils.findRequiredViewAsType(source, R.id.tv_upload_icon, "field 'tvUpLoadTip'", TextView.class);
    // tvRule has no field on the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tvRule, "method 'tvRuleOnClick'");
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvRuleOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind throws instead of running twice.
    this.target = null;

    // Nulls the activity's view fields, so later code in the activity does not reach the old views
    // through them.
    target.replaceLayout = null;
    target.tvTitle = null;
    target.checkBoxWoman = null;
    target.checkBoxMan = null;
    target.buttonOK = null;
    target.ivUserHeader = null;
    target.etNickName = null;
    target.etAge = null;
    target.layoutContainer = null;
    target.llRule = null;
    target.tvUpLoadTip = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the target.
    checkBoxWomanView.setOnClickListener(null);
    checkBoxWomanView = null;
    checkBoxManView.setOnClickListener(null);
    checkBoxManView = null;
    buttonOKView.setOnClickListener(null);
    buttonOKView = null;
    ivUserHeaderView.setOnClickListener(null);
    ivUserHeaderView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
