/*
 * Binds the profile edit screen's views and click handlers into VideoUserProfileModifyActivity and
 * clears them again. The constructor resolves every view by id from source into the activity's
 * fields. It attaches debounced click listeners to the country code, verify code, next and back
 * views, keeping its own reference to each of those four so unbind can detach the listener. unbind
 * may run only once; afterwards every bound field in the activity is null, so activity code must
 * not touch the views after it.
 */
package com.brarano.app.ui.videogame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class VideoUserProfileModifyActivity_ViewBinding implements Unbinder {
  private VideoUserProfileModifyActivity target;

  private View tvCountryCodeView;

  private View btnVerifyCodeView;

  private View buttonNextView;

  private View btnBackView;

  @UiThread
  public VideoUserProfileModifyActivity_ViewBinding(final VideoUserProfileModifyActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException with the quoted field description if the id is
    // absent or the view has another type. A mismatched layout therefore fails as soon as the
    // activity binds.
    target.layoutOldMobileNumber = Utils.findRequiredViewAsType(source, R.id.layoutOldMobileNumber, "field 'layoutOldMobileNumber'", LinearLayout.class);
    target.etModifyMobileNumberVerifyCode = Utils.findRequiredViewAsType(source, R.id.etModifyMobileNumberVerifyCode, "field 'etModifyMobileNumberVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvCountryCode, "field 'tvCountryCode' and method 'tvCountryCodeOnClick'");
    target.tvCountryCode = Utils.castView(view, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
    tvCountryCodeView = view;
    // The country code handler is the only one passed the clicked view; the others take no
    // arguments, matching the activity methods' signatures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCountryCodeOnClick(p0);
      }
    });
    // The layout sections are bound as plain View through findRequiredView, since the activity
    // only toggles their visibility and needs no cast.
    target.layoutModifyMobileNumber = Utils.findRequiredView(source, R.id.layoutModifyMobileNumber, "field 'layoutModifyMobileNumber'");
    view = Utils.findRequiredView(source, R.id.btnVerifyCode, "field 'btnVerifyCode' and method 'btnVerifyCodeOnClick'");
    target.btnVerifyCode = Utils.castView(view, R.id.btnVerifyCode, "field 'btnVerifyCode'", Button.class);
    btnVerifyCodeView = view;
    // Debouncing drops a click that arrives before the main thread has re-enabled clicking after
    // the previous one, so a quick double tap on the verify code button sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnVerifyCodeOnClick();
      }
    });
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvMobileNumber, "field 'tvMobileNumber'", TextView.class);
    target.etModifyMobileNumber = Utils.findRequiredViewAsType(source, R.id.etModifyMobileNumber, "field 'etModifyMobileNumber'", EditText.class);
    target.layoutModifyAge = Utils.findRequiredView(source, R.id.layoutModifyAge, "field 'layoutModifyAge'");
    target.etModifyAge = Utils.findRequiredViewAsType(source, R.id.etModifyAge, "field 'etModifyAge'", EditText.class);
    target.layoutModifyNickName = Utils.findRequiredView(source, R.id.layoutModifyNickName, "field 'layoutModifyNickName'");
    target.etModifyNickName = Utils.findRequiredViewAsType(source, R.id.etModifyNickName, "field 'etModifyNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonNext, "field 'buttonNext' and method 'buttonNextOnClick'");
    target.buttonNext = Utils.castView(view, R.id.buttonNext, "field 'buttonNext'", TextView.class);
    buttonNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonNextOnClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.right_text_button, "field 'tvRight'", TextView.class);
    // btnRight is bound without a listener because the activity declares no click handler for it.
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoUserProfileModifyActivity target = this.target;
    // Calling unbind twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutOldMobileNumber = null;
    target.etModifyMobileNumberVerifyCode = null;
    target.tvCountryCode = null;
    target.layoutModifyMobileNumber = null;
    target.btnVerifyCode = null;
    target.tvMobileNumber = null;
    target.etModifyMobileNumber = null;
    target.layoutModifyAge = null;
    target.etModifyAge = null;
    target.layoutModifyNickName = null;
    target.etModifyNickName = null;
    target.buttonNext = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.btnRight = null;
    target.btnBack = null;

    // Detaching the listeners matters because each anonymous listener captures the activity, and
    // the views would otherwise keep it reachable.
    tvCountryCodeView.setOnClickListener(null);
    tvCountryCodeView = null;
    btnVerifyCodeView.setOnClickListener(null);
    btnVerifyCodeView = null;
    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
