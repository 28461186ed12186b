/*
 * Connects the settings activity to its inflated layout: the constructor looks up each view by id,
 * stores the typed views in the activity's fields and attaches debouncing click listeners that
 * forward taps to the activity's handler methods. Every lookup is required, so a layout missing
 * one of these ids makes the constructor throw instead of leaving a null field. The binding keeps
 * its own reference to every view it gave a listener, because unbind needs those views to detach
 * the listeners. Construction must come first, and unbind may run only once; a second call throws.
 */
package com.brarano.app.ui.videogame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarano.app.R;

public class VideoOtherSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private VideoOtherSettingActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity's btnBack field is cleared
   * separately.
   */
  private View btnBackView;

  private View layoutLanguageView;

  private View layoutBlockView;

  private View layoutAboutView;

  private View scLocationSwitchView;

  private View layoutQuitView;

  @UiThread
  public VideoOtherSettingActivity_ViewBinding(final VideoOtherSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'tvTitle'", TextView.class);
    // The description string is used only in the error message when the id is missing or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.scLocationSwitch, "field 'scLocationSwitch' and method 'scLocationSwitchOnClick'");
    target.scLocationSwitch = Utils.castView(view, R.id.scLocationSwitch, "field 'scLocationSwitch'", SwitchCompat.class);
    scLocationSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scLocationSwitchOnClick();
      }
    });
    // The rows from here down are bound for their clicks alone, so no activity field receives
    // them.
    view = Utils.findRequiredView(source, R.id.layoutLanguage, "method 'goToLanguageScreen'");
    layoutLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToLanguageScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBlock, "method 'goToBlockList'");
    layoutBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToBlockList();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAbout, "method 'goToAbout'");
    layoutAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutQuit, "method 'quitClick'");
    layoutQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.quitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoOtherSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any further unbind hits the check above.
    this.target = null;

    target.tvLanguage = null;
    target.tvTitle = null;
    target.btnBack = null;
    target.scLocationSwitch = null;

    // Removing each listener drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    scLocationSwitchView.setOnClickListener(null);
    scLocationSwitchView = null;
    layoutLanguageView.setOnClickListener(null);
    layoutLanguageView = null;
    layoutBlockView.setOnClickListener(null);
    layoutBlockView = null;
    layoutAboutView.setOnClickListener(null);
    layoutAboutView = null;
    layoutQuitView.setOnClickListener(null);
    layoutQuitView = null;
  }
}
